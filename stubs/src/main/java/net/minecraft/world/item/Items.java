// Stand-in for Minecraft's Items: the vanilla items named (ForgeRegistries registers them).
package net.minecraft.world.item;

public class Items {
    /** wither skeleton skull */
    public static final Item f_42679_ = new Item(new Item.Properties());
    /** nether star */
    public static final Item f_42686_ = new Item(new Item.Properties());
    public static final Item MILK_BUCKET = new Item(new Item.Properties());
    public static final Item ARROW = new ArrowItem(new Item.Properties());
}
