/*
 * Maps progress to a bounce: a parabola that passes 1 before about 0.58, then a second parabola
 * that dips to about 0.9 and ends at exactly 1.
 */
package com.tencent.tmes.gift.banner.interpolator;

import android.annotation.TargetApi;
import android.view.animation.BaseInterpolator;

@TargetApi(22)
public class GiftIntInterpolator extends BaseInterpolator {

    public static float factor = 0.15f;

    @Override
    public float getInterpolation(float input) {
        // Both pieces give about 1.089 at 0.5833, so the curve has no jump at the split.
        if (input < 0.5833){
            return bounce(input);
        } else {
            return bounce2(input);
        }
    }
    public float bounce(float t) {
        return t * t * 3.2f;
    }

    public float bounce2(float t) {
        return 3.2512f*t*t-5.3606f*t+3.1094f;
    }

}
