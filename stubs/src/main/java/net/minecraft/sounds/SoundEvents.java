// Stand-in for Minecraft's SoundEvents: the sounds named.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** generic drink */
    public static final SoundEvent f_11970_ = new SoundEvent(new ResourceLocation("entity.generic.drink"));
    public static final SoundEvent GENERIC_EAT = new SoundEvent(new ResourceLocation("entity.generic.eat"));
}
