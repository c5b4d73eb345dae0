// Stand-in for Minecraft's LivingEntity: health, effects, hands and item use, with Forge's living events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand useHand;
    private int useRemaining;

    public LivingEntity(Level level, float maxHealth) {
        super(null, level);
        this.maxHealth = health = maxHealth;
    }

    public float getHealth() { return health; }

    public float m_21233_() { return maxHealth; }

    @Override
    public boolean m_6084_() { return health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only death and the event can stop this hit in this stub, unlike Minecraft, which also
        // weighs invulnerability ticks and armour before lowering health.
        if (!m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public void heal(float amount) {
        if (!MinecraftForge.EVENT_BUS.post(new LivingHealEvent(this))) health = Math.min(maxHealth, health + amount);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    /**
     * Replaces any instance of the same effect and always accepts in this stub, unlike Minecraft,
     * which merges with an existing instance and may refuse.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public boolean m_142582_(Entity other) { return m_9236_().isClear(getEyePosition(), other.getEyePosition()); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useHand = hand;
        useRemaining = useItem.getItem().m_8105_(useItem);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        effects.values().removeIf(effect -> !effect.tick(this));
        if (isUsingItem() && --useRemaining <= 0) {
            ItemStack result = useItem.getItem().m_5922_(useItem, m_9236_(), this);
            useItem = ItemStack.f_41583_;
            setItemInHand(useHand, result);
        }
    }
}
