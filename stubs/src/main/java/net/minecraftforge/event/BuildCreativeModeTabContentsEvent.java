// Stand-in for Forge's BuildCreativeModeTabContentsEvent: keeps what the mods put in a creative tab.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    /**
     * Here the tab is keyed by a ResourceLocation, whereas Forge's event uses a ResourceKey of the
     * tab.
     */
    private final ResourceLocation tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceLocation getTabKey() { return tabKey; }

    public void m_246326_(ItemLike item) { entries.add(new ItemStack(item)); }

    public List<ItemStack> getEntries() { return entries; }
}
