// Stand-in for Forge's AbstractIngredient: a custom ingredient type.
package net.minecraftforge.common.crafting;

import java.util.stream.Stream;

import net.minecraft.world.item.crafting.Ingredient;

public abstract class AbstractIngredient extends Ingredient {
    protected AbstractIngredient(Stream<?> values) {
    }
}
