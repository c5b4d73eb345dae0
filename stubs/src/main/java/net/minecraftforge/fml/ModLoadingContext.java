// Stand-in for Forge's ModLoadingContext: the mod being loaded, its event bus and its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext current;
    public final String modId;
    public final IEventBus modEventBus;
    public final List<ModConfig> configs = new ArrayList<>();

    ModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    /**
     * Null outside ModLoader.load here, unlike Forge, whose thread-local context is never null.
     */
    public static ModLoadingContext get() { return current; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
