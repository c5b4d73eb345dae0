// Stand-in for Forge's LivingHealEvent: cancelling it stops the heal.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHealEvent extends LivingEvent {
    public LivingHealEvent(LivingEntity entity) {
        super(entity);
    }
}
