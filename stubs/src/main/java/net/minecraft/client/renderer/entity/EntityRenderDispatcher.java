// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type, and its texture from the class path.
package net.minecraft.client.renderer.entity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private static final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        // Builds the renderer at once with an empty context, unlike Minecraft, which keeps the
        // provider and builds renderers when resources load.
        renderers.put(type, provider.create(new EntityRendererProvider.Context()));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> ResourceLocation draw(T entity) throws IOException {
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(entity.m_6095_());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getClass().getName());
        ResourceLocation texture = renderer.m_5478_(entity);
        String path = "assets/" + texture.m_135827_() + "/" + texture.path();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null || ImageIO.read(in) == null) throw new FileNotFoundException("Missing texture " + texture);
        }
        return texture;
    }
}
