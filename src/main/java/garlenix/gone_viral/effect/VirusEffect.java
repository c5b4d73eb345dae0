/*
 * Harmful mob effect with colour 0x1A1A1A. Its m_6742_ body is empty and its m_6584_ returns true
 * for any duration or amplifier.
 */
package garlenix.gone_viral.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class VirusEffect extends MobEffect {
    public VirusEffect() {
        super(MobEffectCategory.HARMFUL, 0x1A1A1A);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
