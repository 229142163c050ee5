// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public boolean field_9236;
    public long time;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1657> players = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.state); }
    public long method_8510() { return time; }
    public boolean method_22340(class_2338 pos) { return true; }
    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_27852(class_2246.field_10124); }
    public boolean method_8650(class_2338 pos, boolean move) { return blocks.remove(pos) != null; }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.id() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    public List<class_1657> method_18456() { return players; }
}
