// Stand-in for Minecraft's ItemStack: an item, a count and a tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    /**
     * Gives null for an empty stack in this stub, unlike Minecraft, which gives the air item.
     */
    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean m_150930_(Item item) { return !isEmpty() && this.item == item; }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41774_(int amount) { count -= amount; }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item) + (tag == null ? "" : " " + tag);
    }
}
