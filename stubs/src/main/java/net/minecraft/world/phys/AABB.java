// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB m_82400_(double r) {
        return new AABB(minX - r, minY - r, minZ - r, maxX + r, maxY + r, maxZ + r);
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Whether the segment from..to passes through this box. */
    public boolean intersects(Vec3 from, Vec3 to) {
        // Minecraft's method of this signature treats the two points as corners of a box, not a
        // segment.
        double[] start = {from.x(), from.y(), from.z()}, delta = {to.x() - from.x(), to.y() - from.y(), to.z() - from.z()};
        double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0) {
                if (start[i] < min[i] || start[i] > max[i]) return false;
                continue;
            }
            double t0 = (min[i] - start[i]) / delta[i], t1 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t0, t1));
            exit = Math.min(exit, Math.max(t0, t1));
        }
        return enter <= exit;
    }
}
