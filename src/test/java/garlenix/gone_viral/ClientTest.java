/*
 * Loads the mod on the client side into a temporary config folder, builds a virus arrow from its
 * item and checks the client resolves a drawable texture for it.
 */
package garlenix.gone_viral;

import static org.junit.jupiter.api.Assertions.assertEquals;

import garlenix.gone_viral.item.VirusArrowItem;
import garlenix.gone_viral.registry.ItemReg;

import java.nio.file.Path;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded on the client, which draws the arrows it sees. */
class ClientTest {
    @Test
    void drawsAShotVirusArrowWithItsTexture(@TempDir Path configDir) throws Exception {
        ModLoader.load(Dist.CLIENT, configDir);
        Level level = new Level(false);
        // m_6394_ on the virus arrow item builds the arrow entity from a stack of that item and a
        // shooter.
        AbstractArrow arrow = ((VirusArrowItem) ItemReg.VIRUS_ARROW.get()).m_6394_(level, new ItemStack(ItemReg.VIRUS_ARROW.get()), new Player(level));
        // draw fails if no renderer was registered for the type, or if the texture is missing or
        // not a readable image, so this also checks the PNG is on the class path.
        assertEquals(new ResourceLocation(CompoundVGoneViralMod.MODID, "textures/entity/projectiles/virus_arrow.png"), EntityRenderDispatcher.draw(arrow));
    }
}
