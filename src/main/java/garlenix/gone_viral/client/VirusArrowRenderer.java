/*
 * Renders VirusArrowEntity with the standard arrow model, giving every arrow this mod's fixed
 * texture.
 */
package garlenix.gone_viral.client;

import garlenix.gone_viral.CompoundVGoneViralMod;
import garlenix.gone_viral.entity.VirusArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class VirusArrowRenderer extends ArrowRenderer<VirusArrowEntity> {
    /**
     * The path is relative to the mod's namespace, so the file must exist under that namespace's
     * textures/entity/projectiles folder.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            CompoundVGoneViralMod.MODID, "textures/entity/projectiles/virus_arrow.png");

    public VirusArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(VirusArrowEntity entity) {
        // The same texture is returned whatever the entity's state.
        return TEXTURE;
    }
}
