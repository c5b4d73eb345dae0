/*
 * Queues one entity type, "virus_arrow", on a deferred register keyed to the mod's id; the builder
 * chain sits inside a supplier, so it runs only when Forge fills the entity registry.
 */
package garlenix.gone_viral.registry;

import garlenix.gone_viral.CompoundVGoneViralMod;
import garlenix.gone_viral.entity.VirusArrowEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityReg {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES, CompoundVGoneViralMod.MODID);

    /**
     * The builder uses VirusArrowEntity's constructor as its factory, with MobCategory.MISC, and
     * its final call reuses the registry name "virus_arrow".
     */
    public static final RegistryObject<EntityType<VirusArrowEntity>> VIRUS_ARROW = ENTITIES.register("virus_arrow",
            () -> EntityType.Builder.<VirusArrowEntity>m_20704_(VirusArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("virus_arrow"));
}
