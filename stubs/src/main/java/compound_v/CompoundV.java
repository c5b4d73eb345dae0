// Stand-in for the Compound V mod: its item, and its power effects, each with a tier (S highest).
package compound_v;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("compound_v")
public class CompoundV {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "compound_v");
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "compound_v");

    static {
        ITEMS.register("compound_v", () -> new Item(new Item.Properties()));
        for (PowerTier tier : PowerTier.values()) {
            EFFECTS.register("power_" + tier.name().toLowerCase(), () -> new PowerEffect(tier));
        }
    }

    public CompoundV() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        EFFECTS.register(bus);
    }

    public enum PowerTier { S, A, B, C, D }

    public static class PowerEffect extends MobEffect {
        private final PowerTier tier;

        public PowerEffect(PowerTier tier) {
            super(MobEffectCategory.BENEFICIAL, 0xF5C518);
            this.tier = tier;
        }

        public PowerTier getPowerTier() { return tier; }
    }
}
