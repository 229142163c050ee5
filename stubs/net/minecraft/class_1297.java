// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private final class_1299 type;
    public class_243 pos;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean sneaking;
    public boolean removed;

    public class_1297(class_1299 type, class_243 pos) {
        this.type = type;
        this.pos = pos;
    }

    public class_1299 method_5864() { return type; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_243 method_19538() { return pos; }
    public void method_20620(double x, double y, double z) { pos = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1019(new class_243(x, y, z)); }
    public void method_5768() { removed = true; }
    public boolean method_5715() { return sneaking; }
}
