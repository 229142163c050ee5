// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 {
    public final String id;
    final boolean transparent;
    public final class_2680 state = new class_2680(this);

    public class_2248(String id, boolean transparent) {
        this.id = id;
        this.transparent = transparent;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }
}
