// Stand-in for Minecraft's ParticleTypes (each field a particle type).
package net.minecraft;

public record class_2398(String id) {
    public static final class_2398 field_11207 = new class_2398("end_rod");
    public static final class_2398 field_11226 = new class_2398("entity_effect");
    public static final class_2398 field_28479 = new class_2398("glow");
}
