/*
 * Shows a rotating spinner image centred in a parent view. The constructor adds an invisible
 * 72-unit ImageView to the parent. show builds an endless rotation once, starts it and makes the
 * image visible. hide stops the rotation and hides the image. remove detaches the image and drops
 * the animator, and destroy detaches the image without touching the animator. Every method except
 * destroy catches and logs its own exceptions.
 */
package com.tencent.slugsdk.shortvideo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

public class Loading {

    private final String TAG = "ShortVideoLoading";

    private Context context;

    private ImageView loadingImg;

    private ViewGroup parentView;

    private ObjectAnimator animator;

    public Loading(Context ctx, ViewGroup parent) {
        try {
            SlugLog.i(TAG, "start ShortVideoLoading");
            context = ctx;
            parentView = parent;

            initLoadingView();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initLoadingView() {
        try {
            SlugLog.i(TAG, "start initLoadingView");
            loadingImg = new ImageView(context);
            loadingImg.setImageResource(R.drawable.slugsdk_svideo_loading);
            RelativeLayout.LayoutParams params = SlugUtil.getRelativeWrapLayoutParams();
            params.width = SlugUtil.densityPx(context, 72);
            params.height = SlugUtil.densityPx(context, 72);
            // CENTER_IN_PARENT only takes effect when the parent is a RelativeLayout.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingImg.setVisibility(View.INVISIBLE);
            parentView.addView(loadingImg, params);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void show() {
        try {
            SlugLog.i(TAG, "start loading show");
            // The animator is built on the first show and reused afterwards: one full turn every
            // 900 ms, restarting forever at constant speed.
            if (animator == null) {
                animator = new ObjectAnimator();
                animator.setPropertyName("rotation");
                animator.setTarget(loadingImg);
                animator.setFloatValues(0, 360);
                animator.setDuration(900);
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
            }
            animator.start();
            loadingImg.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void hide() {
        try {
            SlugLog.i(TAG, "start loading hide");
            // Before the first show there is no animator, so hide is a no-op and the image stays
            // invisible as it was first added.
            if (loadingImg != null && animator != null) {
                animator.end();
                loadingImg.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void remove() {
        try {
            SlugLog.i(TAG, "start loading remove");
            // Returns early unless show has run at least once, because it needs a non-null
            // animator.
            if (loadingImg == null || parentView == null || animator == null) {
                return;
            }
            SlugLog.i(TAG, "start loading removeView");
            animator.end();
            parentView.removeView(loadingImg);
            loadingImg = null;
            animator = null;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Clears parentView, so a later remove returns early.
     */
    public void destroy() {
        if (parentView != null && loadingImg != null) {
            parentView.removeView(loadingImg);
            loadingImg.setImageDrawable(null);
            loadingImg = null;
            parentView = null;
        }
    }
}
