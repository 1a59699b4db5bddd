/*
 * Pulls back to -0.25 at progress 0.05 and returns to 0 at 0.1, then rises linearly to about 0.989
 * at 1.
 */
package com.tencent.tmes.gift.banner.interpolator;

import android.annotation.TargetApi;
import android.view.animation.BaseInterpolator;

@TargetApi(22)
public class GiftOutInterpolator extends BaseInterpolator {

    @Override
    public float getInterpolation(float input) {
        if (input < 0.1) {
            float x = input - 0.05f;
            return 100 * x * x - 0.25f;
        }
        return 1.1f * input - 1 / 9f;
    }
}
