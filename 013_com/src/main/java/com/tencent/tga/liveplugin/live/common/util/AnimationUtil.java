package com.tencent.tga.liveplugin.live.common.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of the side panels and the gift banners, and the video controls' slide in from
 * and out to the bottom (looked up by name, as the community SDK's other animations are).
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static Animation rightIn(Context context) {
        // RELATIVE_TO_SELF counts in the view's own width, so this slides from one width to the
        // right back into place.
        return slide(1f, 0f, null);
    }

    public static Animation rightOut(Context context, Animation.AnimationListener listener) {
        return slide(0f, 1f, listener);
    }

    public static Animation giftRightIn(Context context) {
        return slide(1f, 0f, null);
    }

    public static Animation giftLeftOut(Context context) {
        // Ends one width to the left of the view's place.
        return slide(0f, -1f, null);
    }

    public static Animation bottomIn(Context context, Animation.AnimationListener listener) {
        return load(context, "tga_video_bottom_in", listener);
    }

    public static Animation bottomOut(Context context, Animation.AnimationListener listener) {
        return load(context, "tga_video_bottom_out", listener);
    }

    private static Animation load(Context context, String name, Animation.AnimationListener listener) {
        // getIdentifier returns 0 for an unknown name, and loadAnimation then throws
        // Resources.NotFoundException.
        Animation animation = AnimationUtils.loadAnimation(context, context.getResources().getIdentifier(name, "anim", context.getPackageName()));
        animation.setAnimationListener(listener);
        return animation;
    }

    private static Animation slide(float fromX, float toX, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // There is no fillAfter, so the view jumps back to its place when an out slide ends;
        // hiding it is left to the listener.
        animation.setDuration(DURATION);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
