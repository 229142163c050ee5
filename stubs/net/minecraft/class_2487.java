// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10566(String key, class_2487 value) { values.put(key, value); }
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean method_10545(String key) { return values.containsKey(key); }

    @Override
    public String toString() { return values.toString(); }
}
