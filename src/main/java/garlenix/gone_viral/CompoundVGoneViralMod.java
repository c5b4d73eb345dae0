/*
 * Bootstraps the mod. The constructor binds the item, effect and entity deferred registers to the
 * mod event bus and puts the static handlers of ForgeEvents on the Forge bus. It also registers
 * the common config spec and calls StableVirusIngredient.register(). Two mod-bus listeners then
 * add the virus items to the f_256797_ creative tab and, during common setup, register the three
 * brewing recipes.
 */
package garlenix.gone_viral;

import garlenix.gone_viral.brewing.StableVirusIngredient;
import garlenix.gone_viral.brewing.VirusBrewingRecipe;
import garlenix.gone_viral.brewing.VirusDuplicationRecipe;
import garlenix.gone_viral.brewing.VirusStabilizeRecipe;
import garlenix.gone_viral.registry.EffectReg;
import garlenix.gone_viral.registry.EntityReg;
import garlenix.gone_viral.registry.ItemReg;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CompoundVGoneViralMod.MODID)
public class CompoundVGoneViralMod {
    public static final String MODID = "compound_v_gone_viral";
    private static final Logger LOGGER = LogUtils.getLogger();

    public CompoundVGoneViralMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ItemReg.ITEMS.register(modEventBus);
        EffectReg.EFFECTS.register(modEventBus);
        EntityReg.ENTITIES.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);
        // Passing the class rather than an instance hooks only its static @SubscribeEvent methods,
        // which is how every handler in ForgeEvents is declared.
        MinecraftForge.EVENT_BUS.register(ForgeEvents.class);

        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::commonSetup);

        // Config's cached static fields are filled only once a ModConfigEvent for this spec fires,
        // so game code must not rely on them before that.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        StableVirusIngredient.register();
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(ItemReg.VIRUS.get());
            event.m_246326_(ItemReg.VIRUS_ARROW.get());
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after the parallel setup stage, rather
        // than on the setup worker thread.
        event.enqueueWork(() -> {
            BrewingRecipeRegistry.addRecipe(new VirusBrewingRecipe());
            BrewingRecipeRegistry.addRecipe(new VirusStabilizeRecipe());
            BrewingRecipeRegistry.addRecipe(new VirusDuplicationRecipe());
        });
    }
}
