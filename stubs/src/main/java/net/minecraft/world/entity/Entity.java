// Stand-in for Minecraft's Entity: type, level, position and box, tick count, random and Forge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final float width, height;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = new Vec3(0, 0, 0);
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        width = type == null ? 0.6F : type.width;
        height = type == null ? 1.8F : type.height;
        random.setSeed(level.f_46441_.nextLong());
    }

    public Level m_9236_() { return level; }

    public EntityType<?> m_6095_() { return type; }

    public RandomSource m_217043_() { return random; }

    public CompoundTag getPersistentData() { return persistentData; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 position() { return position; }

    public Vec3 getEyePosition() { return new Vec3(position.x(), position.y() + height * 0.85, position.z()); }

    public AABB m_20191_() {
        return new AABB(position.x() - width / 2, position.y(), position.z() - width / 2,
                position.x() + width / 2, position.y() + height, position.z() + width / 2);
    }

    /**
     * Always true in this stub, unlike Minecraft, where a removed entity is no longer alive.
     */
    public boolean m_6084_() { return true; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public DamageSources m_269291_() { return new DamageSources(); }

    public void tick() { f_19797_++; }
}
