// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1297 {
    public final String name;
    public final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    public final List<class_1799> inventory = new ArrayList<>();

    public class_1657(String name, class_243 pos) {
        super(null, pos);
        this.name = name;
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public void method_7353(class_2561 message, boolean overlay) { System.out.println(name + ": " + message.text()); }
    public boolean method_7270(class_1799 stack) { return inventory.size() < 36 && inventory.add(stack); }
    public void method_7328(class_1799 stack, boolean retainOwnership) { System.out.println(name + " drops " + stack); }
}
