// Stand-in for Forge's ForgeRegistries, holding the vanilla entries the mods name.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        // Only these vanilla entries are present here, unlike Forge, whose registries hold every
        // vanilla entry.
        ITEMS.register(new ResourceLocation("wither_skeleton_skull"), Items.f_42679_);
        ITEMS.register(new ResourceLocation("nether_star"), Items.f_42686_);
        MOB_EFFECTS.register(new ResourceLocation("slowness"), MobEffects.f_19597_);
        MOB_EFFECTS.register(new ResourceLocation("weakness"), MobEffects.f_19613_);
        MOB_EFFECTS.register(new ResourceLocation("regeneration"), MobEffects.f_19605_);
    }
}
