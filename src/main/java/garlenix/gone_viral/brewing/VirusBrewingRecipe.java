package garlenix.gone_viral.brewing;

import garlenix.gone_viral.Config;
import garlenix.gone_viral.item.VirusVialItem;
import garlenix.gone_viral.registry.ItemReg;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Brewing recipe for creating the virus from Compound V.
 * The result is unstable when Config.requireNetherStar is true.
 */
public class VirusBrewingRecipe implements IBrewingRecipe {

    /**
     * Item from another namespace, looked up on every call; the lookup gives null while that item
     * is not registered.
     */
    private static final ResourceLocation COMPOUND_V_ID =
            new ResourceLocation("compound_v", "compound_v");

    @Override
    public boolean isInput(ItemStack input) {
        Item compoundV = ForgeRegistries.ITEMS.getValue(COMPOUND_V_ID);
        // If the item is missing, no input ever matches.
        return compoundV != null && input.m_150930_(compoundV);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(Items.f_42679_);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Pair is rechecked here; any mismatch yields ItemStack.f_41583_.
        if (isInput(input) && isIngredient(ingredient)) {
            // If nether star is required, create unstable virus
            // Otherwise create stable virus directly
            if (Config.requireNetherStar) {
                return VirusVialItem.createUnstable(1);
            } else {
                return new ItemStack(ItemReg.VIRUS.get());
            }
        }
        return ItemStack.f_41583_;
    }
}
