/*
 * Defines the virus vial item, whose behaviour is controlled by one boolean NBT flag, "Unstable".
 * Stable vials can be drunk or used on a target, and both paths end in
 * ForgeEvents.applyOrRefreshVirus with Config.virusDuration. Unstable vials are blocked in each
 * path that reaches applyVirus. They also get a separate name key and a red tooltip, and m_5812_
 * follows the flag. The brewing recipes create the flag through createUnstable and clear it by
 * producing plain stacks.
 */
package garlenix.gone_viral.item;

import garlenix.gone_viral.Config;
import garlenix.gone_viral.ForgeEvents;
import garlenix.gone_viral.registry.ItemReg;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * The Virus Vial item.
 * Can be drunk or injected into entities.
 * Stable: right-click to drink or use on entities.
 * Unstable: cannot be drunk or used on entities.
 */
public class VirusVialItem extends Item {

    /** NBT key for the unstable state */
    public static final String TAG_UNSTABLE = "Unstable";

    public VirusVialItem(Properties properties) {
        super(properties);
    }

    /**
     * Checks if this virus vial is unstable.
     */
    public static boolean isUnstable(ItemStack stack) {
        // The tag is read through m_41783_ only after m_41782_ passes, so a stack with no tag
        // counts as stable.
        return stack.m_41782_() && stack.m_41783_().m_128471_(TAG_UNSTABLE);
    }

    /**
     * Creates an unstable virus vial ItemStack.
     * @param count number of vials
     * @return ItemStack with unstable NBT tag
     */
    public static ItemStack createUnstable(int count) {
        ItemStack stack = new ItemStack(ItemReg.VIRUS.get(), count);
        // The flag written here is the one isUnstable reads back, so the returned stack reports as
        // unstable.
        stack.m_41784_().m_128379_(TAG_UNSTABLE, true);
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Fixed use duration of 40, which does not depend on the stack.
        return 40;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11970_;
    }

    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11970_;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isUnstable(stack);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Unstable vials use their own translation key, and all other vials keep the name from
        // super.
        if (isUnstable(stack)) {
            return Component.m_237115_("item.compound_v_gone_viral.virus.unstable");
        }
        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Stable vials get no extra tooltip lines.
        if (isUnstable(stack)) {
            tooltip.add(Component.m_237115_("item.compound_v_gone_viral.virus.unstable.tooltip")
                    .m_130940_(ChatFormatting.RED));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The stack is returned unchanged and m_6672_ is never called, so an unstable vial never
        // starts being used.
        if (isUnstable(stack)) {
            // Unstable viruses cannot be consumed
            return InteractionResultHolder.m_19100_(stack);
        }

        // Only stable vials reach this point and call m_6672_ on the hand.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (isUnstable(stack)) {
            // Unstable viruses cannot be used on entities directly
            return InteractionResult.FAIL;
        }

        // The virus is applied only when f_46443_ is false, while the stack change below runs in
        // both cases.
        if (!player.m_9236_().f_46443_) {
            applyVirus(target);
        }

        // One vial is used up unless the player's m_150110_ has f_35937_ set, in which case the
        // stack is kept.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // A second guard in case use was started some other way, so an unstable vial never applies
        // the virus.
        if (isUnstable(stack)) {
            return stack;
        }

        // The result of super is ignored, and this method decides the returned stack itself.
        super.m_5922_(stack, level, entity);

        if (!level.f_46443_) {
            applyVirus(entity);
        }

        // Only a Player whose f_35937_ is set keeps the stack. Any other entity, including a
        // non-player, gets ItemStack.f_41583_.
        if (entity instanceof Player player && player.m_150110_().f_35937_) {
            return stack;
        }

        return ItemStack.f_41583_;
    }

    private void applyVirus(LivingEntity target) {
        // Config.virusDuration is read on each call, so a change to it affects the next use.
        ForgeEvents.applyOrRefreshVirus(target, Config.virusDuration);
    }
}
