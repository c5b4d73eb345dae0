/*
 * Queues one mob effect, "virus", built by VirusEffect's constructor, on a deferred register keyed
 * to the mod's id, so Forge creates it during registry setup rather than at class load.
 */
package garlenix.gone_viral.registry;

import garlenix.gone_viral.CompoundVGoneViralMod;
import garlenix.gone_viral.effect.VirusEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectReg {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(
            ForgeRegistries.MOB_EFFECTS, CompoundVGoneViralMod.MODID);

    /**
     * VIRUS.get() fails until the effect registry has been filled, so read it only after
     * registration.
     */
    public static final RegistryObject<MobEffect> VIRUS = EFFECTS.register("virus", VirusEffect::new);
}
