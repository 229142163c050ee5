package com.valnolio.ten.beacondragonegg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import com.valnolio.ten.beacondragonegg.BeaconEffectHandler.BeaconEffectData;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

class BeaconEffectDataTest {
    @Test
    void nbtRoundTripAndDataByPosition() {
        BeaconEffectData data = BeaconEffectData.fromNbt(new BeaconEffectData(2, class_1294.field_5917, Optional.of(class_1294.field_5910)).toNbt());
        assertEquals(2, data.getTier());
        assertSame(class_1294.field_5917, data.getPrimaryEffect());
        assertSame(class_1294.field_5910, data.getSecondaryEffect().get());
        assertTrue(BeaconEffectData.fromNbt(new BeaconEffectData().toNbt()).getSecondaryEffect().isEmpty());
        class_3218 world = new class_3218();
        BeaconEffectHandler.setBeaconEffectData(world, new class_2338(1, 2, 3), data);
        assertSame(data, BeaconEffectHandler.getBeaconEffectData(world, new class_2338(1, 2, 3)).get());
        BeaconEffectHandler.removeBeaconEffect(world, new class_2338(1, 2, 3));
        assertTrue(BeaconEffectHandler.getBeaconEffectData(world, new class_2338(1, 2, 3)).isEmpty());
    }
}
