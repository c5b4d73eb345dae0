/*
 * Brewing recipe that takes an unstable VIRUS vial and returns a plain VIRUS vial. The returned
 * stack has no Unstable tag, so isUnstable reports it as stable.
 */
package garlenix.gone_viral.brewing;

import garlenix.gone_viral.item.VirusVialItem;
import garlenix.gone_viral.registry.ItemReg;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.IBrewingRecipe;

/**
 * Brewing recipe for stabilizing an unstable virus.
 * 1 unstable virus -> 1 stable virus.
 */
public class VirusStabilizeRecipe implements IBrewingRecipe {

    @Override
    public boolean isInput(ItemStack input) {
        // Only a vial with the Unstable flag is accepted, so a vial that is already stable never
        // matches.
        return input.m_150930_(ItemReg.VIRUS.get())
                && VirusVialItem.isUnstable(input);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(Items.f_42686_);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (isInput(input) && isIngredient(ingredient)) {
            return new ItemStack(ItemReg.VIRUS.get());
        }
        return ItemStack.f_41583_;
    }
}
