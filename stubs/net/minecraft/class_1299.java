// Stand-in for Minecraft's EntityType.
package net.minecraft;

public record class_1299(String id, class_1311 method_5891) {
    public static final class_1299 field_6051 = new class_1299("zombie", class_1311.field_6302);
    public static final class_1299 field_6085 = new class_1299("cow", class_1311.field_6294);
}
