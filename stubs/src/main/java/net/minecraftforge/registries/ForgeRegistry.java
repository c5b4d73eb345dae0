// Stand-in for Forge's registry: values under their ids, looked up both ways.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    /**
     * A repeated id replaces the old value here, unlike Forge, which refuses a duplicate
     * registration.
     */
    public void register(ResourceLocation id, V value) { entries.put(id, value); }

    public V getValue(ResourceLocation id) { return entries.get(id); }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public Map<ResourceLocation, V> getEntries() { return entries; }
}
