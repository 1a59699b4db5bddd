package com.tencent.tga.liveplugin.live.common.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of the side panels and the gift banners.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static Animation rightIn(Context context) {
        return slide(1f, 0f, null);
    }

    public static Animation rightOut(Context context, Animation.AnimationListener listener) {
        return slide(0f, 1f, listener);
    }

    public static Animation giftRightIn(Context context) {
        return slide(1f, 0f, null);
    }

    public static Animation giftLeftOut(Context context) {
        return slide(0f, -1f, null);
    }

    private static Animation slide(float fromX, float toX, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
