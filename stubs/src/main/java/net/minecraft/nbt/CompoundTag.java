// Stand-in for Minecraft's CompoundTag: named numbers, booleans kept as bytes.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds only numbers in this stub, unlike Minecraft's, which also holds strings, lists and
     * nested tags.
     */
    private final Map<String, Number> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public void m_128473_(String key) { tags.remove(key); }

    public void m_128405_(String key, int value) { tags.put(key, value); }

    public int m_128451_(String key) { return tags.getOrDefault(key, 0).intValue(); }

    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }

    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    @Override
    public String toString() { return tags.toString(); }
}
