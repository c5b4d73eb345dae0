/*
 * Adds a brewing recipe that turns Compound V into a plain VIRUS vial, using a stable vial as the
 * ingredient. Config.allowVirusDuplication is read on every isInput and isIngredient call, so
 * turning it off disables the recipe at once. Unstable vials are refused here and are handled by
 * VirusStabilizeRecipe instead.
 */
package garlenix.gone_viral.brewing;

import garlenix.gone_viral.Config;
import garlenix.gone_viral.item.VirusVialItem;
import garlenix.gone_viral.registry.ItemReg;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Brewing recipe for duplicating viruses.
 * Compound V brewed with a stable virus yields a stable virus.
 * Only active when Config.allowVirusDuplication is true.
 */
public class VirusDuplicationRecipe implements IBrewingRecipe {

    private static final ResourceLocation COMPOUND_V_ID =
            new ResourceLocation("compound_v", "compound_v");

    @Override
    public boolean isInput(ItemStack input) {
        if (!Config.allowVirusDuplication) return false;
        // The item is looked up on every call and null-checked, so a registry that lacks the id
        // simply fails the match.
        Item compoundV = ForgeRegistries.ITEMS.getValue(COMPOUND_V_ID);
        return compoundV != null && input.m_150930_(compoundV);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        if (!Config.allowVirusDuplication) return false;
        // Example: a vial with Unstable=true fails this check, while an untagged vial passes.
        return ingredient.m_150930_(ItemReg.VIRUS.get())
                && !VirusVialItem.isUnstable(ingredient);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Both checks run again here, so getOutput returns ItemStack.f_41583_ for any pair that
        // isInput or isIngredient would refuse.
        if (isInput(input) && isIngredient(ingredient)) {
            return new ItemStack(ItemReg.VIRUS.get());
        }
        return ItemStack.f_41583_;
    }
}
