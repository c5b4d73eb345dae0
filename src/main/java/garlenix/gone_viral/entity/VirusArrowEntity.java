/*
 * Arrow subclass that reports EntityReg.VIRUS_ARROW as its entity type and gives back a
 * VIRUS_ARROW item stack. The shooter constructor is the one VirusArrowItem uses.
 */
package garlenix.gone_viral.entity;

import garlenix.gone_viral.registry.EntityReg;
import garlenix.gone_viral.registry.ItemReg;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VirusArrowEntity extends Arrow {
    public VirusArrowEntity(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public VirusArrowEntity(Level level, LivingEntity shooter) {
        super(level, shooter);
    }
    
    @Override
    public EntityType<?> m_6095_() {
        // This overrides the type set by the inherited constructors, so the entity identifies as
        // VIRUS_ARROW even when it was built through the shooter constructor.
        return EntityReg.VIRUS_ARROW.get();
    }
    
    @Override
    protected ItemStack m_7941_() {
        // A new stack of one VIRUS_ARROW item is built on each call.
        return new ItemStack(ItemReg.VIRUS_ARROW.get());
    }
}
