// Stand-in for Minecraft's Ingredient, with Forge's additions: what a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.crafting.IIngredientSerializer;

public abstract class Ingredient implements Predicate<ItemStack> {
    public abstract ItemStack[] m_43908_();

    public abstract JsonElement m_43942_();

    public abstract boolean isSimple();

    public abstract IIngredientSerializer<? extends Ingredient> getSerializer();
}
