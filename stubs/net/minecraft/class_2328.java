// Stand-in for Minecraft's DragonEggBlock; its onUse (in vanilla a teleport) answers SUCCESS.
package net.minecraft;

public class class_2328 extends class_2248 {
    public class_2328() { super("dragon_egg", true); }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5812;
    }
}
