/*
 * Static helpers for danmu views. They hit-test a touch point, or two views, against hit
 * rectangles in parent coordinates, and measure a view's natural size. They also start short shake
 * and fade animations. A generic one-method Callback serves as a factory or a completion hook.
 */
package com.tencent.tmes.danmu.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;

import com.tencent.tga.liveplugin.base.util.DeviceUtils;

public class ViewExt {

    /**
     * 触摸点是否落在某View上
     */
    public static boolean isPointInView(View view, int x, int y) {
        if (null == view) {
            return false;
        }

        Rect rect = new Rect();
        // getHitRect gives bounds in the parent's coordinates, so x and y must be in the parent's
        // coordinate space too.
        view.getHitRect(rect);
        return rect.contains(x, y);
    }

    public static ObjectAnimator shakeAnimator(View v) {
        int deta = DeviceUtils.dip2px(v.getContext(), 1);
        // The keyframes move 1dp up, 1dp down and back. With REVERSE mode and two repeats, this
        // plays three 50 ms passes (150 ms in all), the middle one backwards, and ends at the
        // original translation.
        final ObjectAnimator click = ObjectAnimator.ofFloat(v,
                "translationY", v.getTranslationY(), v.getTranslationY() - deta, v.getTranslationY() + deta, v.getTranslationY());
        //Set the animation mode
        click.setRepeatMode(ObjectAnimator.REVERSE);
        //The number of animation playback
        click.setRepeatCount(2);
        //Set the animation playback time
        click.setDuration(50);
        //Animation starts
        click.start();
        return  click;
    }


    /**
     * View的渐隐动画
     */
    public static ObjectAnimator alphaHideAnimator(View v, long durationMs, Callback<ObjectAnimator, Void> onAnimatorEnd){
        // The fade starts from the current alpha, so a partly faded view still takes the full
        // duration to reach 0; with a repeat count of 0 the repeat mode has no effect.
        final ObjectAnimator click = ObjectAnimator.ofFloat(v,
                "alpha", v.getAlpha(), 0);
        //Set the animation mode
        click.setRepeatMode(ObjectAnimator.REVERSE);
        //The number of animation playback
        click.setRepeatCount(0);
        //Set the animation playback time
        click.setDuration(durationMs);
        click.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires after a cancel, so the callback runs in that case too.
                if(onAnimatorEnd != null){
                    onAnimatorEnd.onCallback(click);
                }
            }
        });

        //Animation starts
        click.start();
        return  click;
    }

    /**
     * 让一个view自测以获得该view的宽度
     *
     * @param view view
     */
    public static void measureSelf(View  view) {
        // UNSPECIFIED specs let the view report its full wanted size, which getMeasuredWidth then
        // returns.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 检测两个View是否重叠，水平方向各收缩padding的一半
     */
    public static boolean isOverlapping(View v1, View v2, int padding){
        if(v1 == null || v2 == null){
            return false;
        }
        Rect rect1 = new Rect();
        v1.getHitRect(rect1);
        Rect rect2 = new Rect();
        v2.getHitRect(rect2);
        // With padding 10, v1's right edge moves left by 5 and v2's left edge moves right by 5.
        // For example, v1.right = 100 and v2.left = 92 become 95 and 97, so an 8 px overlap counts
        // as not overlapping.
        rect1.right -= padding / 2;
        rect2.left += padding / 2;
        return Rect.intersects(rect1, rect2);
    }

    public interface Callback<IN, OUT> {
        OUT onCallback(IN tar);
    }
}
