package com.welsavex.base;

import android.os.VibrationEffect;

/** The predefined vibration effects (API 29): a click, and a tick for repeated steps. */
public final class VibrationEffects {
    public static VibrationEffect createClick() {
        // createPredefined exists from API 29 on; callers check the SDK level before calling.
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }

    public static VibrationEffect createTick() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
    }
}
