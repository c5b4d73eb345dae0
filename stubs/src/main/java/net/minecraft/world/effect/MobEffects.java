// Stand-in for Minecraft's MobEffects: the vanilla effects named.
package net.minecraft.world.effect;

public class MobEffects {
    /** slowness */
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81);
    /** weakness */
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48);
    /** regeneration */
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
}
