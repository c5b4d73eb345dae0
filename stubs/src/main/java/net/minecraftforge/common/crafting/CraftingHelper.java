// Stand-in for Forge's CraftingHelper: ingredient serializers by type id, and recipe JSON read through them.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class CraftingHelper {
    public static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENT_TYPES = new LinkedHashMap<>();

    public static <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation id, IIngredientSerializer<T> serializer) {
        INGREDIENT_TYPES.put(id, serializer);
        return serializer;
    }

    public static Ingredient getIngredient(JsonElement json) {
        // Unlike Forge, arrays and objects with no type field are not read as vanilla ingredients
        // in this stub.
        JsonObject object = json.getAsJsonObject();
        IIngredientSerializer<?> serializer = INGREDIENT_TYPES.get(new ResourceLocation(object.get("type").getAsString()));
        if (serializer == null) throw new JsonSyntaxException("Unknown ingredient type: " + object.get("type"));
        return serializer.parse(object);
    }
}
