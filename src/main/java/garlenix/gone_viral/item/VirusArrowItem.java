/*
 * Arrow item whose m_6394_ spawns a VirusArrowEntity for the shooter, in place of the default
 * arrow.
 */
package garlenix.gone_viral.item;

import garlenix.gone_viral.entity.VirusArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VirusArrowItem extends ArrowItem {
    public VirusArrowItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        // The stack argument is ignored, so every arrow it creates is the same.
        return new VirusArrowEntity(level, shooter);
    }
}
