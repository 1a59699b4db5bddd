package com.tencent.slugsdk.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * The video controls' slide in from and out to the bottom; the animations are looked up by name,
 * as the SDK's other animations are.
 */
public class AnimationUtil {
    public static Animation bottomIn(Context context, Animation.AnimationListener listener) {
        return load(context, "tga_video_bottom_in", listener);
    }

    public static Animation bottomOut(Context context, Animation.AnimationListener listener) {
        return load(context, "tga_video_bottom_out", listener);
    }

    private static Animation load(Context context, String name, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, context.getResources().getIdentifier(name, "anim", context.getPackageName()));
        animation.setAnimationListener(listener);
        return animation;
    }
}
