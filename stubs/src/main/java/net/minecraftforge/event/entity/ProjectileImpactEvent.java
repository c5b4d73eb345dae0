// Stand-in for Forge's ProjectileImpactEvent: a projectile hit something.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileImpactEvent extends Event {
    private final Entity projectile;
    private final HitResult result;

    public ProjectileImpactEvent(Entity projectile, HitResult result) {
        this.projectile = projectile;
        this.result = result;
    }

    public Entity getEntity() { return projectile; }

    public HitResult getRayTraceResult() { return result; }
}
