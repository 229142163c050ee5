/*
 * Turns field_10081 blocks into switchable aura sources, keeping all state in a static per-world
 * map from block position to BeaconEffectData. A use callback adds or removes an entry, the break
 * callback drops one and strips six effects from players, and every 20 world ticks entries whose
 * block has changed are pruned. Each world tick pushes field_6302 mobs away from every entry, and
 * each server tick reapplies effects to players in range, spawns particles every 400 ticks and
 * advances each entry's counter. An entity-load callback acts on field_6302 mobs that appear near
 * any entry. registerEvents must run once, at mod init, because each call registers every callback
 * again.
 */
package com.valnolio.ten.beacondragonegg;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2328;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * 处理灯塔效果的事件处理器
 */
public class BeaconEffectHandler {
    // 效果范围（方块）- 灯塔的影响范围
    private static final int EFFECT_RADIUS = 64;
    
    // 存储灯塔位置和其效果数据的映射
    private static final Map<class_1937, Map<class_2338, BeaconEffectData>> beaconEffects = new HashMap<>();
    
    /**
     * 灯塔效果数据类
     */
    public static class BeaconEffectData {
        private int tier;
        private class_1291 primaryEffect;
        /**
         * Empty rather than null when there is no secondary effect, since toNbt and fromNbt call
         * Optional methods on it and a null here would throw.
         */
        private Optional<class_1291> secondaryEffect;
        /**
         * Counts server ticks since the entry was created or loaded; it starts at 0, only
         * increases, and createBeaconBeamEffect tests it modulo 400.
         */
        private int tick;
        
        /**
         * Defaults used by the toggle handler: tier 1, primary field_5904, no secondary and tick
         * 0.
         */
        public BeaconEffectData() {
            this.tier = 1;
            this.primaryEffect = class_1294.field_5904;
            this.secondaryEffect = Optional.empty();
            this.tick = 0;
        }
        
        /**
         * Used by fromNbt; the tick counter is not stored in NBT, so a loaded entry restarts at 0.
         */
        public BeaconEffectData(int tier, class_1291 primaryEffect, Optional<class_1291> secondaryEffect) {
            this.tier = tier;
            this.primaryEffect = primaryEffect;
            this.secondaryEffect = secondaryEffect;
            this.tick = 0;
        }
        
        public int getTier() {
            return tier;
        }
        
        public void setTier(int tier) {
            this.tier = tier;
        }
        
        public class_1291 getPrimaryEffect() {
            return primaryEffect;
        }
        
        public void setPrimaryEffect(class_1291 primaryEffect) {
            this.primaryEffect = primaryEffect;
        }
        
        public Optional<class_1291> getSecondaryEffect() {
            return secondaryEffect;
        }
        
        public void setSecondaryEffect(Optional<class_1291> secondaryEffect) {
            this.secondaryEffect = secondaryEffect;
        }
        
        public int getTick() {
            return tick;
        }
        
        /**
         * Called once per server tick for each entry by the END_SERVER_TICK handler, after its
         * particles are handled.
         */
        public void incrementTick() {
            this.tick++;
        }
        
        // 将数据保存到NBT
        public class_2487 toNbt() {
            // Writes tier as an int and each effect as its method_5567 string; the secondaryEffect
            // key is written only when present, which is how fromNbt tells an absent secondary
            // apart.
            class_2487 nbt = new class_2487();
            nbt.method_10569("tier", tier);
            nbt.method_10582("primaryEffect", primaryEffect.method_5567());
            secondaryEffect.ifPresent(effect -> 
                nbt.method_10582("secondaryEffect", effect.method_5567()));
            return nbt;
        }
        
        // 从NBT加载数据
        public static BeaconEffectData fromNbt(class_2487 nbt) {
            // Reads back what toNbt wrote, but effect strings are matched by substring in
            // getStatusEffectByKey rather than looked up exactly.
            int tier = nbt.method_10550("tier");
            String primaryEffectKey = nbt.method_10558("primaryEffect");
            class_1291 primaryEffect = getStatusEffectByKey(primaryEffectKey);
            
            Optional<class_1291> secondaryEffect = Optional.empty();
            // Whether the key exists, not its value, decides if a secondary effect is restored.
            if (nbt.method_10545("secondaryEffect")) {
                String secondaryEffectKey = nbt.method_10558("secondaryEffect");
                secondaryEffect = Optional.ofNullable(getStatusEffectByKey(secondaryEffectKey));
            }
            
            return new BeaconEffectData(tier, primaryEffect, secondaryEffect);
        }
        
        // 根据翻译键获取状态效果
        private static class_1291 getStatusEffectByKey(String key) {
            // 简单实现，实际应用中可能需要更复杂的映射
            if (key.contains("haste")) return class_1294.field_5917;
            // Checks run in order and the first substring hit wins, e.g. a key containing
            // "jump_boost" fails the haste and resistance tests and returns field_5913.
            if (key.contains("resistance")) return class_1294.field_5907;
            if (key.contains("jump_boost")) return class_1294.field_5913;
            if (key.contains("strength")) return class_1294.field_5910;
            // Any key matching none of the four words ends here.
            return class_1294.field_5904; // 默认返回速度效果
        }
    }
    
    /**
     * 注册事件处理器
     */
    public static void registerEvents() {
        // 当方块被破坏时触发（挖掘灯塔）
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // 检查被破坏的是否是灯塔
            if (state.method_26204() instanceof class_2328) {
                // 从映射中移除该灯塔位置
                removeBeaconEffect(world, pos);
                
                // 清除该世界所有玩家的效果
                if (!world.field_9236) {
                    // Only when field_9236 is false; removes the six effects from every player in
                    // the world, whatever their distance and even if other entries are still
                    // active.
                    world.method_18456().forEach(worldPlayer -> {
                        worldPlayer.method_6016(class_1294.field_5904);
                        worldPlayer.method_6016(class_1294.field_5917);
                        worldPlayer.method_6016(class_1294.field_5907);
                        worldPlayer.method_6016(class_1294.field_5913);
                        worldPlayer.method_6016(class_1294.field_5910);
                        worldPlayer.method_6016(class_1294.field_5924);
                    });
                }
            }
            // 允许方块被正常破坏
            return true;
        });
        
        // 当方块被激活时触发
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The block must be field_10081 and method_5715 must be false; any other click returns
            // field_5811 and is left to the block's normal handling.
            class_2338 pos = hitResult.method_17777();
            
            // 检查是否激活的是灯塔
            if (world.method_8320(pos).method_27852(class_2246.field_10081) && !player.method_5715()) {
                // The map changes only when field_9236 is false, but field_5812 is returned on
                // both sides, so the click is consumed either way.
                if (!world.field_9236) {
                    // Keys go through method_10062, the same form the public get, set and remove
                    // helpers use, so both paths find the same entry.
                    class_2338 immutablePos = pos.method_10062();
                    
                    // 检查灯塔是否已经激活
                    if (beaconEffectsIn(world).containsKey(immutablePos)) {
                        // 如果已经激活，则关闭灯塔效果
                        beaconEffectsIn(world).remove(immutablePos);
                        // Using the block again toggles it off, removing its entry and telling the
                        // player.
                        player.method_7353(class_2561.method_43470("龙蛋效果已关闭！"), false);
                    } else {
                        // 如果未激活，则启动灯塔效果
                        beaconEffectsIn(world).put(immutablePos, new BeaconEffectData());
                        // A fresh entry has tick 0, so its first particle burst comes on the next
                        // server tick.
                        player.method_7353(class_2561.method_43470("龙蛋效果已激活！"), false);
                    }
                }
                // 阻止方块的默认行为
                return class_1269.field_5812;
            }
            // 允许其他方块的默认行为
            return class_1269.field_5811;
        });
        
        // 每个tick检查灯塔状态和附近的敌对生物
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // 每秒检查一次灯塔状态，清理已破坏的灯塔
            if (world.method_8510() % 20 == 0) {
                // 使用removeIf删除不再有效的灯塔
                beaconEffectsIn(world).keySet().removeIf(pos -> {
                    // Runs when method_8510 is a multiple of 20 (20, 40, 60...); entries where
                    // method_22340 fails, or where an exception is thrown, are kept, so only a
                    // confirmed change of block removes one.
                    try {
                        if (!world.method_22340(pos)) return false;
                        return !world.method_8320(pos).method_27852(class_2246.field_10081);
                    } catch (Exception e) {
                        return false; // 如果出现异常，保留该条目
                    }
                });
            }
            
            // 如果没有激活的灯塔，跳过以下处理
            if (beaconEffectsIn(world).isEmpty()) return;
            
            // 检查每个激活的灯塔附近是否有敌对生物
            for (class_2338 beaconPos : beaconEffectsIn(world).keySet()) {
                // 定义检测范围为灯塔周围的立方体
                class_238 searchBox = new class_238(beaconPos).method_1014(EFFECT_RADIUS);
                
                // 找到范围内的敌对生物
                world.method_8390(class_1308.class, searchBox, 
                        entity -> entity.method_5864().method_5891() == class_1311.field_6302)
                        .forEach(entity -> {
                            // 向远离灯塔的方向推动敌对生物
                            class_243 beaconCenter = new class_243(
                                beaconPos.method_10263() + 0.5, 
                                beaconPos.method_10264() + 0.5, 
                                beaconPos.method_10260() + 0.5
                            );
                            // Every tick, each matching mob in the 129-block cube (64 blocks on
                            // each side of the beacon's block) is moved again, so it keeps being
                            // pushed until it leaves the cube.
                            class_243 entityPos = entity.method_19538();
                            // Direction is the unit vector from the beacon's block center to the
                            // mob, including height; a mob offset by (3, 0, 4) gives (0.6, 0,
                            // 0.8).
                            class_243 direction = entityPos.method_1020(beaconCenter).method_1029();
                            
                            // 将敌对生物推远灯塔一定距离
                            class_243 newPos = entityPos.method_1019(direction.method_1021(1.5));
                            // For that example the mob is placed at offset (3.9, 0, 5.2), and
                            // method_5762 then adds velocity (0.18, 0.1, 0.24): horizontal parts
                            // scaled by 0.3, vertical fixed at 0.1.
                            entity.method_20620(newPos.method_10216(), newPos.method_10214(), newPos.method_10215());
                            
                            // 给敌对生物增加一个向后的速度，使移动更加明显
                            entity.method_5762(
                                direction.field_1352 * 0.3, 
                                0.1, 
                                direction.field_1350 * 0.3
                            );
                        });
            }
        });
        
        // 每个tick更新灯塔效果，直接对玩家施加效果
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Visits every world from method_3738; beaconEffectsIn creates an empty map for any
            // world that has no entries yet.
            for (class_3218 world : server.method_3738()) {
                // Per entry, effects are applied every tick and particles only when the counter is
                // a multiple of 400; the counter is advanced last, so the first call sees 0.
                beaconEffectsIn(world).forEach((pos, effectData) -> {
                    // 直接对玩家施加效果而不是通过光束实体
                    applyBeaconEffects(world, pos, effectData);
                    
                    // 定期在灯塔位置创建视觉效果
                    createBeaconBeamEffect(world, pos, effectData);
                    
                    // Advanced after createBeaconBeamEffect, so particle bursts fall at ticks 0,
                    // 400, 800 and so on of the entry's life.
                    effectData.incrementTick();
                });
            }
        });
        
        // 监听实体加载事件，防止敌对生物在灯塔附近生成
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Fabric fires ENTITY_LOAD for entities loaded from saved chunks as well as new ones,
            // so mobs already stored near an entry are handled when their area loads.
            if (entity instanceof class_1308 && entity.method_5864().method_5891() == class_1311.field_6302) {
                // 检查实体生成位置是否在任何激活的灯塔附近
                class_2338 entityPos = entity.method_24515();
                // Uses method_19771 with EFFECT_RADIUS rather than the cube used for pushing; the
                // first entry in range triggers method_5768, and the return skips the remaining
                // entries.
                for (class_2338 beaconPos : beaconEffectsIn(world).keySet()) {
                    if (beaconPos.method_19771(entityPos, EFFECT_RADIUS)) {
                        // 杀死该实体
                        entity.method_5768();
                        return;
                    }
                }
            }
        });
        
        // 世界加载时无需额外处理
        ServerWorldEvents.LOAD.register((server, world) -> {
            // 这里不需要预先创建任何实体
        });
    }
    
    /**
     * 对一定范围内的玩家施加灯塔效果
     */
    private static void applyBeaconEffects(class_3218 world, class_2338 pos, BeaconEffectData effectData) {
        // 查找范围内的所有玩家
        world.method_18456().forEach(player -> {
            // 计算玩家与灯塔距离的平方
            class_2338 playerPos = player.method_24515();
            // Compares two block positions against 64 * 64 = 4096, e.g. offsets of 40 and 50 give
            // 1600 + 2500 = 4100, just outside; inside, five effects get 60 ticks at amplifier 1
            // and field_5907 gets amplifier 0, reapplied each tick so they lapse about 60 ticks
            // after leaving range.
            double squaredDistance = playerPos.method_10262(pos);
            
            // 如果玩家在影响范围内
            if (squaredDistance <= EFFECT_RADIUS * EFFECT_RADIUS) {
                // 为玩家应用所有灯塔效果
                // 速度效果
                player.method_6092(new class_1293(
                    class_1294.field_5904, 60, 1, false, true, true
                ));
                // 急迫效果
                player.method_6092(new class_1293(
                    class_1294.field_5917, 60, 1, false, true, true
                ));
                // 抗性效果
                player.method_6092(new class_1293(
                    class_1294.field_5907, 60, 0, false, true, true
                ));
                // 跳跃提升效果
                player.method_6092(new class_1293(
                    class_1294.field_5913, 60, 1, false, true, true
                ));
                // 力量效果
                player.method_6092(new class_1293(
                    class_1294.field_5910, 60, 1, false, true, true
                ));
                // 生命恢复效果
                player.method_6092(new class_1293(
                    class_1294.field_5924, 60, 1, false, true, true
                ));
            }
        });
    }
    
    /**
     * 在灯塔位置创建视觉效果
     */
    private static void createBeaconBeamEffect(class_3218 world, class_2338 pos, BeaconEffectData effectData) {
        // 每400个tick创建一次效果以减少性能影响
        if (effectData.getTick() % 400 != 0) return;
        
        // After this call, the column loop starts at i = 0, the beacon's own block, and climbs at
        // most 256 blocks (257 positions), stopping at the first position that passes neither
        // method_22347 nor method_26167; if the beacon's own block passes neither, no column is
        // drawn.
        getBeaconColor(effectData);
        
        // 创建粒子效果在灯塔位置
        for (int i = 0; i <= 256; i++) {
            // 计算粒子位置
            class_2338 particlePos = pos.method_10086(i);
            
            // 检查是否可以在该位置生成粒子
            if (world.method_22347(particlePos) || world.method_8320(particlePos).method_26167(world, particlePos)) {
                // 创建光束效果
                world.method_14199(
                    class_2398.field_11207,
                    particlePos.method_10263() + 0.5,
                    particlePos.method_10264() + 0.5,
                    particlePos.method_10260() + 0.5,
                    1, // 粒子数量
                    0.1, 0.1, 0.1, // 扩散范围
                    0.05 // 速度
                );
                // 额外的光束粒子
                world.method_14199(
                    class_2398.field_11226,
                    particlePos.method_10263() + 0.5,
                    particlePos.method_10264() + 0.5,
                    particlePos.method_10260() + 0.5,
                    2,
                    0.2, 0.2, 0.2,
                    0.1
                );
            } else {
                // 如果遇到方块，停止创建光束
                break;
            }
        }
        
        // 在灯塔上方创建额外效果
        for (int i = 0; i < 16; i++) { // 创建一个简单的环形效果
            // Ring of 16 particles, one every 22.5 degrees at radius 2 around the block center, 1
            // block above its base; i = 4 gives angle π/2, so x = bx + 0.5 and z = bz + 2.5.
            double angle = i / 16.0 * 2.0 * Math.PI;
            double x = pos.method_10263() + 0.5 + Math.cos(angle) * 2.0;
            double z = pos.method_10260() + 0.5 + Math.sin(angle) * 2.0;
            
            // One particle per point with spread 0.1; the ring is drawn even when the column loop
            // stops at once.
            world.method_14199(
                class_2398.field_28479,
                x, pos.method_10264() + 1.0, z,
                1,
                0.1, 0.1, 0.1,
                0.05
            );
        }
    }
    
    /**
     * 根据灯塔效果数据获取颜色
     */
    private static int getBeaconColor(BeaconEffectData effectData) {
        // 这里简化处理，实际实现中可以根据效果类型和等级返回不同颜色
        if (effectData.getPrimaryEffect() == class_1294.field_5904) {
            // Matched by identity against the primary effect only, so tier and secondary effect
            // never change the color, and any unlisted effect gives white.
            return 0x00FF00; // 绿色
        } else if (effectData.getPrimaryEffect() == class_1294.field_5917) {
            return 0xFFA500; // 橙色
        } else if (effectData.getPrimaryEffect() == class_1294.field_5907) {
            return 0x0000FF; // 蓝色
        } else if (effectData.getPrimaryEffect() == class_1294.field_5913) {
            return 0xFFFF00; // 黄色
        } else if (effectData.getPrimaryEffect() == class_1294.field_5910) {
            return 0xFF0000; // 红色
        } else if (effectData.getPrimaryEffect() == class_1294.field_5924) {
            return 0xFF00FF; // 紫色
        }
        return 0xFFFFFF; // 默认白色
    }
    
    /**
     * 获取指定位置的灯塔效果数据
     */
    public static Optional<BeaconEffectData> getBeaconEffectData(class_1937 world, class_2338 pos) {
        // Returns empty when no entry exists at the normalized position; the world's inner map is
        // created on first use even by this read.
        return Optional.ofNullable(beaconEffectsIn(world).get(pos.method_10062()));
    }
    
    /**
     * 设置指定位置的灯塔效果数据
     */
    public static void setBeaconEffectData(class_1937 world, class_2338 pos, BeaconEffectData effectData) {
        // Replaces any existing entry and stores the caller's object itself, so the caller later
        // sees tick increments and setter changes made through the map.
        beaconEffectsIn(world).put(pos.method_10062(), effectData);
    }
    
    /**
     * 从映射中移除指定位置的灯塔效果
     */
    public static void removeBeaconEffect(class_1937 world, class_2338 pos) {
        // Removing a position with no entry leaves the map unchanged.
        beaconEffectsIn(world).remove(pos.method_10062());
    }
    
    /**
     * 获取指定世界中的灯塔映射
     */
    private static Map<class_2338, BeaconEffectData> beaconEffectsIn(class_1937 world) {
        // Creates a HashMap per world on first request and returns the live map, so every put and
        // remove made through it changes the shared state; worlds stay as keys for as long as the
        // static map holds them.
        return beaconEffects.computeIfAbsent(world, key -> new HashMap<>());
    }
}
