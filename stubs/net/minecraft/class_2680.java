// Stand-in for Minecraft's BlockState.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    public class_2680(class_2248 block) { this.block = block; }
    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26167(class_1937 world, class_2338 pos) { return block.transparent; }
}
