// Stand-in for Minecraft's Level: its side, its random source, the entities in it and the walls the host places.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final List<Entity> entities = new ArrayList<>();
    private final List<AABB> walls = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    /**
     * Returns the entity, where Minecraft returns a boolean, and posts no Forge join event.
     */
    public <T extends Entity> T addFreshEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public void addWall(AABB wall) { walls.add(wall); }

    public boolean isClear(Vec3 from, Vec3 to) {
        return walls.stream().noneMatch(wall -> wall.intersects(from, to));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().intersects(box) && filter.test(e)).toList();
    }

    public void tick() {
        new ArrayList<>(entities).forEach(Entity::tick);
    }
}
