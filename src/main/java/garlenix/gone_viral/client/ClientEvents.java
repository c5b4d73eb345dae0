/*
 * Subscribed only on the client's mod bus, so a dedicated server never registers an arrow
 * renderer; ServerTest expects drawing the arrow to fail there for that reason.
 */
package garlenix.gone_viral.client;

import garlenix.gone_viral.CompoundVGoneViralMod;
import garlenix.gone_viral.registry.EntityReg;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only: tells the client how to draw the virus arrow entity.
 */
@Mod.EventBusSubscriber(modid = CompoundVGoneViralMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents
{
    @SubscribeEvent
    static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event)
    {
        // Maps the virus arrow type to VirusArrowRenderer, whose texture ClientTest checks.
        event.registerEntityRenderer(EntityReg.VIRUS_ARROW.get(), VirusArrowRenderer::new);
    }
}
