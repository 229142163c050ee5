// Stand-in for Minecraft's EntityType.
package net.minecraft;

public class class_1299 {
    public static final class_1299 field_6051 = new class_1299("zombie", class_1311.field_6302);
    public static final class_1299 field_6085 = new class_1299("cow", class_1311.field_6294);
    public final String id;
    private final class_1311 spawnGroup;

    private class_1299(String id, class_1311 spawnGroup) {
        this.id = id;
        this.spawnGroup = spawnGroup;
    }

    public class_1311 method_5891() { return spawnGroup; }
}
