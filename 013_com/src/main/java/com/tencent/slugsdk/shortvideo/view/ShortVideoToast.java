/*
 * A process-wide single toast: a black TextView with white text, centred in the view given to
 * init. show(text) reveals it and hides it after 3000 ms. A repeat call restarts the timer. Before
 * init, show does nothing. destroy cancels any pending hide and detaches the view.
 */
package com.tencent.slugsdk.shortvideo.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

public class ShortVideoToast {
    private final String TAG = "Toast";
    private static ShortVideoToast instance;
    private TextView toast;
    private Handler handler;
    private int duration = 3000;

    private ShortVideoToast() {

    }

    public void init(ViewGroup root) {


        Context context = root.getContext();
        toast = new TextView(context);
        toast.setPadding(SlugUtil.dpToPx(context,28),SlugUtil.dpToPx(context,6),SlugUtil.dpToPx(context,28),SlugUtil.dpToPx(context,6));
        toast.setBackgroundColor(SlugUtil.HextoColor("#ff000000"));
        toast.setVisibility(View.INVISIBLE);
        toast.setTextColor(SlugUtil.HextoColor("#ffffffff"));
        toast.setTextSize(12.0f);
        // CENTER_IN_PARENT only takes effect when root is a RelativeLayout.
        RelativeLayout.LayoutParams relativeLayout = SlugUtil.getRelativeWrapLayoutParams();
        relativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT);  //父亲横纵居中
        root.addView(toast,relativeLayout);
    }

    /**
     * The holder class creates the singleton on the first getInstance call.
     */
    public static class ShortVideoToastHolder {
        private static ShortVideoToast instance = new ShortVideoToast();
    }

    public static ShortVideoToast getInstance() {
        return ShortVideoToastHolder.instance;
    }

    private void show() {
        try {
            SlugLog.i(TAG, "start messageTips show");
            // bringToFront keeps the toast drawn above siblings added after init.
            toast.bringToFront();
            toast.setVisibility(View.VISIBLE);
            // Cancelling the previous hide gives each show a full 3000 ms counted from the latest
            // call.
            if (handler != null) {
                removeHandler();
            }
            // new Handler() binds to the calling thread's looper, so show has to run on a thread
            // that has one, such as the UI thread.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            },duration);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    public void show(String tip) {
        try {
            SlugLog.i(TAG, "start messageTips show message");
            if(toast != null) {
                toast.setText(tip);
                show();
            }
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    public void destroy() {
        removeHandler();
        // The TextView reference stays set after detaching, so a later show updates a view no
        // longer on screen until init runs again.
        if(toast != null && toast.getParent() != null) {
            ((ViewGroup)this.toast.getParent()).removeView(this.toast);
        }
    }

    private void hide() {
        try {
            SlugLog.i(TAG, "start messageTips hide");
            removeHandler();
            if(toast != null) {
                toast.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    private void removeHandler() {
        try {
            SlugLog.i(TAG, "start messageTips removeHandler");
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }
}
