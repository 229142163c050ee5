// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10062() { return this; }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10086(int n) { return new class_2338(x, y + n, z); }

    public double method_10262(class_2338 o) {
        return (double) (x - o.x) * (x - o.x) + (double) (y - o.y) * (y - o.y) + (double) (z - o.z) * (z - o.z);
    }

    public boolean method_19771(class_2338 o, double distance) { return method_10262(o) < distance * distance; }
}
