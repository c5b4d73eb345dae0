// Stand-in for Minecraft's Player, with the server's handling of its right clicks.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(level, 20);
    }

    public Abilities m_150110_() { return abilities; }

    /** A right click with the item in that hand, which then holds what the use left. */
    public InteractionResult useItem(InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = m_21120_(hand).getItem().m_7203_(m_9236_(), this, hand);
        setItemInHand(hand, result.object());
        return result.result();
    }

    /** A right click on a living entity with the item in that hand. */
    public InteractionResult interactOn(LivingEntity target, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        return stack.getItem().m_6880_(stack, this, target, hand);
    }
}
