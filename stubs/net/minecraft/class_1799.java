// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public class class_1799 {
    private final class_2248 item;
    private class_2487 nbt;
    public class_1799(class_2248 item) { this.item = item; }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    @Override
    public String toString() { return item.id + (nbt == null ? "" : " " + nbt); }
}
