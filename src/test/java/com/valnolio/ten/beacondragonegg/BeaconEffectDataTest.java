package com.valnolio.ten.beacondragonegg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import com.valnolio.ten.beacondragonegg.BeaconEffectHandler.BeaconEffectData;
import net.minecraft.class_1294;
import net.minecraft.class_2338;

class BeaconEffectDataTest {
    @Test
    void nbtRoundTripAndDataByPosition() {
        BeaconEffectData data = BeaconEffectData.fromNbt(new BeaconEffectData(2, class_1294.field_5917, Optional.of(class_1294.field_5910)).toNbt());
        assertEquals(2, data.getTier());
        assertSame(class_1294.field_5917, data.getPrimaryEffect());
        assertSame(class_1294.field_5910, data.getSecondaryEffect().get());
        assertTrue(BeaconEffectData.fromNbt(new BeaconEffectData().toNbt()).getSecondaryEffect().isEmpty());
        BeaconEffectHandler.setBeaconEffectData(new class_2338(1, 2, 3), data);
        assertSame(data, BeaconEffectHandler.getBeaconEffectData(new class_2338(1, 2, 3)).get());
        BeaconEffectHandler.removeBeaconEffect(new class_2338(1, 2, 3));
        assertTrue(BeaconEffectHandler.getBeaconEffectData(new class_2338(1, 2, 3)).isEmpty());
    }
}
