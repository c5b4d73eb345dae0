/*
 * Tracks virus infections on living entities. A per-entity tick handler measures how far each
 * infection has run, damages and debuffs infected entities that carry compound_v effects, and
 * periodically tries to pass the virus to neighbours. Other handlers spread it on direct melee
 * hits, splash it from virus arrows and cancel healing. Progress is measured against a starting
 * duration kept in persistent NBT under VirusInitialDuration, which the tick handler writes and
 * clears and applyOrRefreshVirus rewrites.
 */
package garlenix.gone_viral;

import garlenix.gone_viral.entity.VirusArrowEntity;
import garlenix.gone_viral.registry.EffectReg;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeEvents {
    private static final String COMPOUND_V_NAMESPACE = "compound_v";
    private static final String TAG_INITIAL_DURATION = "VirusInitialDuration";
    /**
     * Looked up lazily from the first compound_v effect checked and then reused for every later
     * effect.
     */
    private static Method getPowerTierMethod = null;

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        MobEffectInstance virusInstance = entity.m_21124_(EffectReg.VIRUS.get());
        if(virusInstance == null) {
            // Dropping the stored start once the effect is gone lets the next infection record its
            // own starting duration.
            if(entity.getPersistentData().m_128441_(TAG_INITIAL_DURATION)) {
                entity.getPersistentData().m_128473_(TAG_INITIAL_DURATION);
            }
            return;
        }

        // An empty curative list means no curative item, such as the milk that Forge uses by
        // default, can remove the virus.
        if(!virusInstance.getCurativeItems().isEmpty()) {
            virusInstance.setCurativeItems(new ArrayList<>());
        }

        // Store initial duration on first tick
        CompoundTag data = entity.getPersistentData();
        // The first tick that sees the effect records its remaining duration as the start, so
        // progress begins at 0.
        if(!data.m_128441_(TAG_INITIAL_DURATION)) {
            data.m_128405_(TAG_INITIAL_DURATION, virusInstance.m_19557_());
        }
        int initialDuration = data.m_128451_(TAG_INITIAL_DURATION);
        int remaining = virusInstance.m_19557_();
        // Progress climbs from 0 toward 1 as time passes: a start of 1200 with 900 left gives 300
        // / 1200 = 0.25.
        double progress = (double) (initialDuration - remaining) / initialDuration;

        int tickCount = entity.f_19797_;

        // Stage damage — min 20% progress, and only for supes (have compound_v effects)
        if(tickCount % Config.damageInterval == 0 && progress >= 0.2 && hasSuperPowers(entity)) {

            double rawDamage = getStageDamage(progress) * entity.m_21233_();
            rawDamage = Math.min(rawDamage, Config.maxDamagePerTick);

            int tierOrdinal = getHighestTierOrdinal(entity);
            // Lower ordinals are stronger tiers, so an entity is resistant when its best tier is
            // at or above the configured threshold; -1 means no tier was found.
            if(tierOrdinal >= 0 && tierOrdinal <= Config.resistantTierThreshold) {
                rawDamage *= Config.resistantDamageMultiplier;
            }

            entity.m_6469_(entity.m_269291_().m_269425_(), (float) rawDamage);

            applyStageDebuffs(entity, progress);
        }

        // Passive spread
        if(tickCount % Config.spreadCheckInterval == 0) {
            spreadVirus(entity);
        }
    }

    /**
     * Bands are 0.8 and up for Critical, 0.5 up to 0.8 for Deterioration, and below that Early;
     * the caller already excludes progress below 0.2.
     */
    private static double getStageDamage(double progress) {
        if(progress >= 0.8) return Config.criticalDamage;
        if(progress >= 0.5) return Config.midDamage;
        return Config.earlyDamage;
    }

    private static void applyStageDebuffs(LivingEntity entity, double progress) {
        int amplifier;
        if(progress >= 0.8) amplifier = 2;
        else if(progress >= 0.5) amplifier = 1;
        else amplifier = 0;

        // Five ticks longer than the damage interval, so each reapplication lands before the
        // previous debuff ends; amplifier 0, 1 or 2 follows the same 0.5 and 0.8 bands.
        int debuffDuration = Config.damageInterval + 5;
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, debuffDuration, amplifier, false, false, true));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, debuffDuration, amplifier, false, false, true));
    }

    private static int getHighestTierOrdinal(LivingEntity entity) {
        int bestOrdinal = -1;
        for(MobEffectInstance instance : entity.m_21220_()) {
            MobEffect effect = instance.m_19544_();
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
            if(id != null && id.m_135827_().equals(COMPOUND_V_NAMESPACE)) {
                int ordinal = getTierOrdinalViaReflection(effect);
                // Keeps the smallest ordinal, the strongest tier, among all compound_v effects;
                // effects whose tier can't be read are ignored.
                if(ordinal >= 0 && (bestOrdinal == -1 || ordinal < bestOrdinal)) {
                    bestOrdinal = ordinal;
                }
            }
        }
        return bestOrdinal;
    }

    private static int getTierOrdinalViaReflection(MobEffect effect) {
        // A failed lookup leaves the field null and returns -1, so the lookup is tried again on
        // the next call.
        if(getPowerTierMethod == null) {
            try {
                getPowerTierMethod = effect.getClass().getMethod("getPowerTier");
            } catch(NoSuchMethodException e) {
                return -1;
            }
        }
        try {
            // If this effect is not an instance of the cached method's declaring class, invoke
            // throws and the catch returns -1; a non-enum result also gives -1.
            Object tier = getPowerTierMethod.invoke(effect);
            if(tier instanceof Enum<?> enumTier) {
                return enumTier.ordinal();
            }
        } catch(Exception e) {
            return -1;
        }
        return -1;
    }

    // Melee spread
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if(target.m_9236_().f_46443_) return;

        // Only direct melee hits spread the virus
        // getDirectEntity() == getEntity() means the damage was dealt directly by the mob,
        // not through a projectile, AoE effect, or environmental source
        if(event.getSource().m_7640_() != event.getSource().m_7639_()) return;

        Entity sourceEntity = event.getSource().m_7639_();

        // Only living attackers that already carry the virus infect, and an infected target is
        // left alone so its duration isn't reset.
        if(!(sourceEntity instanceof LivingEntity attacker)) return;

        if(!attacker.m_21023_(EffectReg.VIRUS.get())) return;
        if(target.m_21023_(EffectReg.VIRUS.get())) return;

        // Respect spread filters (mobs vs players)
        if(!isValidSpreadTarget(target)) return;

        applySpreadVirus(target);
    }

    // Block healing
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        if(entity.m_9236_().f_46443_) return;

        // Healing still goes through while regeneration is active
        if(entity.m_21023_(EffectReg.VIRUS.get())) {
            if(!entity.m_21023_(MobEffects.f_19605_)) {
                event.setCanceled(true);
            }
        }
    }

    // Virus arrow impact
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if(!(event.getEntity() instanceof VirusArrowEntity arrow)) return;
        if(arrow.m_9236_().f_46443_) return;

        // Hit entity
        if(event.getRayTraceResult() instanceof EntityHitResult entityHit) {
            if(entityHit.m_82443_() instanceof LivingEntity target) {
                // A direct hit goes through applyOrRefreshVirus, which also winds an existing
                // infection back to the start of its current stage.
                applyOrRefreshVirus(target, Config.virusDuration);
            }
        }

        // Splash entities
        AABB splashBox = arrow.m_20191_().m_82400_(Config.arrowSplashRadius);
        List<LivingEntity> nearby = arrow.m_9236_().m_6443_(LivingEntity.class, splashBox,
                e -> e.m_6084_() && !e.m_21023_(EffectReg.VIRUS.get()) && isValidSpreadTarget(e));

        for(LivingEntity nearbyEntity : nearby) {
            if(arrow.m_9236_().f_46441_.m_188500_() < Config.arrowSplashChance) {
                applySpreadVirus(nearbyEntity);
            }
        }
    }

    private static boolean hasSuperPowers(LivingEntity entity) {
        for(MobEffectInstance instance : entity.m_21220_()) {
            MobEffect effect = instance.m_19544_();
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
            if(id != null && id.m_135827_().equals(COMPOUND_V_NAMESPACE)) {
                return true;
            }
        }
        return false;
    }

    public static void applyOrRefreshVirus(LivingEntity target, int freshDuration) {
        MobEffectInstance existing = target.m_21124_(EffectReg.VIRUS.get());

        if(existing == null) {
            MobEffectInstance instance = new MobEffectInstance(EffectReg.VIRUS.get(), freshDuration, 0, false, true, true);
            instance.setCurativeItems(new ArrayList<>());
            target.m_7292_(instance);
        } else {
            CompoundTag data = target.getPersistentData();
            // Without a stored start, the current remaining time serves as the start, which makes
            // progress 0 and leaves the duration unchanged.
            int initialDuration = data.m_128441_(TAG_INITIAL_DURATION)
                    ? data.m_128451_(TAG_INITIAL_DURATION)
                    : existing.m_19557_();

            int remaining = existing.m_19557_();
            double progress = (double) (initialDuration - remaining) / initialDuration;

            double stageStart;
            if(progress >= 0.8) stageStart = 0.8;
            else if(progress >= 0.5) stageStart = 0.5;
            else if(progress >= 0.2) stageStart = 0.2;
            else stageStart = 0.0;

            // Rewinds to the start of the current stage: a start of 1200 with 500 left is progress
            // of about 0.58, giving a stage start of 0.5, so 600 ticks remain and progress reads
            // exactly 0.5 again.
            int newRemaining = (int)(initialDuration * (1.0 - stageStart));

            // Removing the old instance first means the new, possibly shorter duration is the one
            // the entity ends up with.
            target.m_21195_(EffectReg.VIRUS.get());
            MobEffectInstance refreshed = new MobEffectInstance(EffectReg.VIRUS.get(), newRemaining, 0, false, true, true);
            refreshed.setCurativeItems(new ArrayList<>());
            target.m_7292_(refreshed);

            // Rewriting the original start keeps later progress measured against the first
            // infection's length.
            data.m_128405_(TAG_INITIAL_DURATION, initialDuration);
        }
    }

    private static void applySpreadVirus(LivingEntity target) {
        // Leaves the NBT start untouched, so the tick handler records spreadDuration as the start
        // on the target's next tick.
        MobEffectInstance spreadInstance = new MobEffectInstance(EffectReg.VIRUS.get(), Config.spreadDuration, 0, false, true, true);
        spreadInstance.setCurativeItems(new ArrayList<>());
        target.m_7292_(spreadInstance);
    }

    // Passive spread
    private static void spreadVirus(LivingEntity carrier) {
        AABB searchBox = carrier.m_20191_().m_82400_(Config.spreadRadius);
        List<LivingEntity> nearby = carrier.m_9236_().m_6443_(LivingEntity.class, searchBox,
                target -> target != carrier
                        && target.m_6084_()
                        && !target.m_21023_(EffectReg.VIRUS.get())
                        && isValidSpreadTarget(target));

        for(LivingEntity target : nearby) {
            // The sight check comes first, so a hidden target is skipped without using a random
            // roll; each visible target then gets its own roll.
            if(Config.spreadRequiresLineOfSight && !carrier.m_142582_(target)) continue;
            if(carrier.m_217043_().m_188500_() < Config.spreadChance) {
                applySpreadVirus(target);
            }
        }
    }

    private static boolean isValidSpreadTarget(LivingEntity target) {
        if(target instanceof Player) return Config.spreadToPlayers;
        return Config.spreadToMobs;
    }
}
