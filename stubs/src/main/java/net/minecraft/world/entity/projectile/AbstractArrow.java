// Stand-in for Minecraft's AbstractArrow: a shot arrow with its owner, its hit and its pickup item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Entity {
    private Entity owner;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity shooter) {
        this(type, level);
        owner = shooter;
        Vec3 eye = shooter.getEyePosition();
        setPos(eye.x(), eye.y() - 0.1, eye.z());
    }

    public Entity getOwner() { return owner; }

    protected abstract ItemStack m_7941_();

    /** What a player who picks the arrow up gets. */
    public ItemStack pickUp() { return m_7941_(); }

    /** Stops at the point of impact; the entity hit is hurt by the arrow on its owner's behalf. */
    public void hit(HitResult result) {
        setPos(result.location.x(), result.location.y(), result.location.z());
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result))) return;
        if (result instanceof EntityHitResult entityHit) entityHit.m_82443_().m_6469_(new DamageSource(this, owner), 2.0F);
    }
}
