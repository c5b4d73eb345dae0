/*
 * Defines a Forge ingredient that matches a VIRUS vial only when VirusVialItem.isUnstable reports
 * it as not unstable. It holds no settings, so the nested Serializer builds a fresh instance from
 * either JSON or a network buffer and writes nothing back. The JSON that m_43942_ writes carries
 * only the type string. register() binds Serializer.INSTANCE under the mod's "stable_virus" id,
 * and recipes can refer to this ingredient only after that call.
 */
package garlenix.gone_viral.brewing;

import garlenix.gone_viral.CompoundVGoneViralMod;
import garlenix.gone_viral.item.VirusVialItem;
import garlenix.gone_viral.registry.ItemReg;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.AbstractIngredient;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientSerializer;

/**
 * Custom brewing ingredient that only accepts non-unstable virus vials.
 */
public class StableVirusIngredient extends AbstractIngredient {

    public StableVirusIngredient() {
        // An empty value stream is passed because matching is decided entirely by test, not by a
        // fixed list of stacks.
        super(Stream.empty());
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // The null check comes first so the two later calls never run on a null stack.
        return stack != null &&
                stack.m_150930_(ItemReg.VIRUS.get()) &&
                !VirusVialItem.isUnstable(stack);
    }

    @Override
    public ItemStack[] m_43908_() {
        // A plain stack carries no Unstable flag, so isUnstable treats it as stable and it passes
        // test.
        return new ItemStack[]{new ItemStack(ItemReg.VIRUS.get())};
    }

    @Override
    public JsonElement m_43942_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "compound_v_gone_viral:stable_virus");
        return json;
    }

    @Override
    public boolean isSimple() {
        // Returning false keeps matching on test, which looks at the stack's tag, instead of
        // matching by item alone.
        return false;
    }

    @Override
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return Serializer.INSTANCE;
    }

    public static void register() {
        CraftingHelper.register(
                new ResourceLocation(CompoundVGoneViralMod.MODID, "stable_virus"),
                Serializer.INSTANCE
        );
    }

    public static class Serializer implements IIngredientSerializer<StableVirusIngredient> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public StableVirusIngredient parse(FriendlyByteBuf buffer) {
            return new StableVirusIngredient();
        }

        @Override
        public StableVirusIngredient parse(JsonObject json) {
            return new StableVirusIngredient();
        }

        /**
         * parse(buffer) reads nothing, so this must stay empty for the two sides to stay in step.
         */
        @Override
        public void write(FriendlyByteBuf buffer, StableVirusIngredient ingredient) {
            // Nothing to write - no configuration
        }
    }
}
