package com.tencent.tga.liveplugin.base.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness (0..255).
 */
public class BrightnessHelper {
    private static final int MAX_BRIGHTNESS = 255;
    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    public int getMaxBrightness() {
        return MAX_BRIGHTNESS;
    }

    public int getBrightness() {
        // Reads 255, the maximum, when the setting is missing.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }
}
