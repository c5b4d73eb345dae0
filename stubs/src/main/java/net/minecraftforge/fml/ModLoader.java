// Stand-in for Forge's mod loader: loads each mods.toml root on the class path and posts the loading events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final List<ModLoadingContext> MODS = new ArrayList<>();
    public static final BuildCreativeModeTabContentsEvent COMBAT_TAB = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
    private static Path configDir;

    public static void load(Dist dist, Path configDir) throws Exception {
        ModLoader.configDir = configDir;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(modsToml).get("mods");
            // Only the first mods entry of each mods.toml is read here, while Forge loads every
            // entry in the file.
            ModLoadingContext mod = ModLoadingContext.current = new ModLoadingContext(mods.get(0).get("modId"), new EventBus());
            MODS.add(mod);
            List<Class<?>> classes = new ArrayList<>();
            for (String name : classNames(modsToml.toURI())) classes.add(Class.forName(name, false, loader));
            for (Class<?> type : classes) {
                // The @Mod value is not compared with the modId read from mods.toml here, unlike
                // Forge, which matches the two.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's modid is ignored here, so each annotated class found under this
                // root is registered, unlike Forge, which registers it only for the mod it names.
                if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.modEventBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        ModLoadingContext.current = null;
        postToMods(new RegisterEvent(ForgeRegistries.ITEMS));
        postToMods(new RegisterEvent(ForgeRegistries.MOB_EFFECTS));
        postToMods(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        loadConfigs(false);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        postToMods(setup);
        setup.runEnqueuedWork();
        postToMods(COMBAT_TAB);
        if (dist == Dist.CLIENT) postToMods(new EntityRenderersEvent.RegisterRenderers());
    }

    /** The game's reload: each config is read again, and ModConfigEvent posted again. */
    public static void reloadConfigs() throws IOException {
        loadConfigs(true);
    }

    private static void loadConfigs(boolean reload) throws IOException {
        for (ModLoadingContext mod : MODS) {
            for (ModConfig config : mod.configs) {
                config.load(configDir);
                // The event here does not name the config it belongs to, unlike Forge's
                // ModConfigEvent, which carries it.
                mod.modEventBus.post(reload ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
            }
        }
    }

    private static void postToMods(Event event) {
        MODS.forEach(mod -> mod.modEventBus.post(event));
    }

    /** The classes under the root that holds this META-INF/mods.toml, a folder or a jar. */
    private static List<String> classNames(URI modsToml) throws IOException {
        if (modsToml.getScheme().equals("jar")) FileSystems.newFileSystem(modsToml, Map.of());
        Path root = Path.of(modsToml).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
        }
    }
}
