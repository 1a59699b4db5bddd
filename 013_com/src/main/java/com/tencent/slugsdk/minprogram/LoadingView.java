/*
 * A spinning loading image controlled through static methods that act on one static instance, the
 * LoadingView constructed most recently. After construction and addViewToGroup, start builds a
 * rotation animator on first use, reuses it afterwards, marks the view as loading and shows it.
 * cancel stops the animation and hides the view. showErrorDialog only acts while loading: it
 * cancels the spinner and shows a blocking alert that finishes the activity. destroy cancels and
 * then drops the static reference.
 */
package com.tencent.slugsdk.minprogram;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

/**
 * 功能：小程序打开和关闭loading界面控制
 */
public class LoadingView extends ImageView {

    private static final String TAG = "LoadingView";

    private static final String TITLE="提示";

    private static final String MESSAGE="页面加载失败，请尝试重新打开 ";

    private static final String OK="确定";

    private Activity ctx;

    /**
     * Static handle used by every static method; each new LoadingView replaces it, so the static
     * calls reach only the latest one until destroy clears it.
     */
    private static LoadingView instance=null;

    private ObjectAnimator animator;

    /**
     * True between start and cancel; showError acts only while this is set.
     */
    private boolean loading;



    public LoadingView(Activity context) {
        super(context);
        try {

            ctx=context;

            instance=this;

            this.setImageDrawable(SlugUtil.getDrawableResource(context,"slugsdk_loading"));

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }


    }

    /**
     * Adds the view, 60 dp square, in the middle of a page's layout.
     */
    public void addViewToGroup(ViewGroup group) {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SlugUtil.densityPx(ctx, 60), SlugUtil.densityPx(ctx, 60));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            group.addView(this, params);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    @TargetApi(11)
    public static void start(){

        if(instance==null )
            return;

        try {

            SlugLog.i(TAG,"start loading start");

            ObjectAnimator animator;
            // The animator is built once per instance and reused: one full turn every 900 ms at
            // constant speed, restarting from 0 and repeating until cancelled.
            if (null == instance.animator) {
                // 旋转动画
                animator = new ObjectAnimator();
                animator.setPropertyName("rotation");
                animator.setTarget(instance);
                animator.setFloatValues(0.0f, 360f);
                animator.setDuration(900);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());

                instance.animator=animator;

            } else {
                animator = instance.animator;
            }

            animator.start();

            instance.loading = true;

            instance.setVisibility(VISIBLE);

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Returns without changing visibility if no instance exists or start was never called.
     * Otherwise the animator is stopped only while loading, the flag is cleared, and the view
     * becomes INVISIBLE, which keeps its space in the layout. Errors in this second step are
     * ignored.
     */
    @TargetApi(11)
    public static void cancel(){

        try {
            if (instance == null)
                return;
            if(instance.animator==null)
                return;
        }catch (Exception ex){
            SlugLog.e(TAG,ex);
            return;
        }

        try {
            if(instance.loading){
                instance.animator.cancel();
            }
            instance.loading=false;
            instance.setVisibility(INVISIBLE);
        }catch (Exception ex){

        }

    }

    /**
     * Forwards to the current instance; nothing happens when none exists.
     */
    public static void showErrorDialog(String ecode){
        try {

            if(instance==null)
                return;

            instance.showError(ecode);

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }
    }

    public static boolean isLoading(){

        if(instance==null)
            return false;

        return instance.loading;
    }

    /**
     * Stops the animation first, then drops the static reference so later static calls return
     * early.
     */
    public static void destroy(){
        try {

            LoadingView.cancel();

            instance=null;

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }
    }

    private void showError(String ecode){

        try {

            // An error that arrives after loading has ended is ignored, and cancel clears the
            // flag, so each start leads to at most one dialog.
            if (loading) {

                LoadingView.cancel();

                try {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                // The dialog cannot be cancelled by back or an outside touch; its only button
                // finishes the host activity. The message is the fixed text followed by the error
                // code.
                builder.setTitle(TITLE).setMessage(MESSAGE+ecode).setPositiveButton(OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ctx.finish();
                    }
                }).setCancelable(false).create().show();

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                }catch (Exception ex){
                    SlugLog.e(TAG,ex);
                    // If the dialog cannot be built or shown, the activity is finished directly.
                    ctx.finish();
                }

            }

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }


    }

}
