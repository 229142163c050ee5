// Stand-in for Minecraft's ServerWorld; it records the particles spawned.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public final Map<String, Integer> particles = new TreeMap<>();
    public double particleTop = Double.NEGATIVE_INFINITY;

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> !e.removed && type.isInstance(e) && box.contains(e.pos)).map(type::cast).filter(predicate).toList();
    }

    public int method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(particle.id(), count, Integer::sum);
        particleTop = Math.max(particleTop, y);
        return count;
    }
}
