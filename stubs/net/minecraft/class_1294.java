// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("effect.minecraft.speed");
    public static final class_1291 field_5917 = new class_1291("effect.minecraft.haste");
    public static final class_1291 field_5907 = new class_1291("effect.minecraft.resistance");
    public static final class_1291 field_5913 = new class_1291("effect.minecraft.jump_boost");
    public static final class_1291 field_5910 = new class_1291("effect.minecraft.strength");
    public static final class_1291 field_5924 = new class_1291("effect.minecraft.regeneration");
}
