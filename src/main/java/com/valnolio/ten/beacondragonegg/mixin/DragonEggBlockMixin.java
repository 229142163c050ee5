/*
 * Hooks the start of the target block's onUse and, when the player check passes, cancels the
 * original handler with a fixed result on both sides. Only when world.field_9236 is false does it
 * build the item stack, copy BeaconEffectHandler's stored data for the position into it under
 * "beaconEffect", hand it to the player, update the world and play a sound, then discard the
 * stored data.
 */
package com.valnolio.ten.beacondragonegg.mixin;

import com.valnolio.ten.beacondragonegg.BeaconEffectHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2328;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2328.class)
public abstract class DragonEggBlockMixin {

    @Unique
    private static final class_2746 HAS_BEACON_EFFECT = class_2746.method_11825("has_beacon_effect");



    // Sneak-using the egg picks it up as an item, carrying any stored beacon effect along in its NBT.
    @Inject(method = "onUse", at = @At("HEAD"), cancellable = true)
    private void onUseMixin(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        if (player.method_5715()) {
            if (!world.field_9236) {
                class_1799 itemStack = new class_1799(class_2246.field_10081);
                // The data is read here, before removeBeaconEffect runs below; if none exists, the
                // stack is given no tag.
                BeaconEffectHandler.getBeaconEffectData(world, pos).ifPresent(effectData -> {
                    class_2487 nbt = new class_2487();
                    nbt.method_10566("beaconEffect", effectData.toNbt());
                    itemStack.method_7980(nbt);
                });
                // When method_7270 reports false, the stack is passed to method_7328 instead.
                if (!player.method_7270(itemStack)) {
                    player.method_7328(itemStack, false);
                }
                world.method_8650(pos, false);
                world.method_8396(null, pos, class_3417.field_15081, class_3419.field_15245, 1.0f, 1.0f);
                BeaconEffectHandler.removeBeaconEffect(world, pos);
            }
            // This sits outside the side check, so the client also skips the original onUse.
            cir.setReturnValue(class_1269.field_5812);
        }
    }
}
