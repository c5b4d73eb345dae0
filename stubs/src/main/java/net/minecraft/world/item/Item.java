// Stand-in for Minecraft's Item: the behaviour an item can override, with vanilla's defaults.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /**
     * Properties are ignored in this stub, unlike Minecraft, which takes stack size and other
     * settings from them.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() { return this; }

    public int m_8105_(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public SoundEvent m_6023_() { return SoundEvents.f_11970_; }

    public SoundEvent m_6061_() { return SoundEvents.GENERIC_EAT; }

    /**
     * Always false in this stub; Minecraft's default makes enchanted stacks glint.
     */
    public boolean m_5812_(ItemStack stack) { return false; }

    public Component m_7626_(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return Component.m_237115_("item." + id.m_135827_() + "." + id.path());
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    public static class Properties {
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
