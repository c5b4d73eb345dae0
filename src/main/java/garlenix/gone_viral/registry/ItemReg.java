/*
 * Queues two items, a vial and an arrow, on a deferred register keyed to the mod's id; each is
 * constructed inside a supplier during item registration.
 */
package garlenix.gone_viral.registry;

import garlenix.gone_viral.CompoundVGoneViralMod;
import garlenix.gone_viral.item.VirusArrowItem;
import garlenix.gone_viral.item.VirusVialItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemReg {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS, CompoundVGoneViralMod.MODID);

    /**
     * The id "virus" matches EffectReg's effect without clashing, since items and effects live in
     * separate registries; only this item's properties get the extra call with argument 1.
     */
    public static final RegistryObject<Item> VIRUS = ITEMS.register("virus",
            () -> new VirusVialItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> VIRUS_ARROW = ITEMS.register("virus_arrow",
            () -> new VirusArrowItem(new Item.Properties()));
}
