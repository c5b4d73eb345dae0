// Stand-in for Minecraft's MobEffectInstance: an effect with its remaining duration, amplifier and Forge's curative items.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;
    private List<ItemStack> curativeItems = new ArrayList<>(List.of(new ItemStack(Items.MILK_BUCKET)));

    /**
     * Ambient, visible and showIcon are ignored in this stub, unlike Minecraft, which keeps them
     * on the instance.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() { return effect; }

    public int m_19557_() { return duration; }

    public int getAmplifier() { return amplifier; }

    public List<ItemStack> getCurativeItems() { return curativeItems; }

    public void setCurativeItems(List<ItemStack> curativeItems) { this.curativeItems = curativeItems; }

    public boolean tick(LivingEntity entity) {
        if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
        return --duration > 0;
    }
}
