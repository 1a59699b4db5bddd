/*
 * Hosts the short-video screen: the constructor records a start time, starts the image loader,
 * adds a ShortVideoTabView and a back button, and sends an "enter" report. destroy tears this down
 * in order: it releases and removes the tab view, detaches itself from layoutView, reports "leave"
 * with the time spent, resets ShortVideoConfig and stops the loader, and can finish the activity.
 * sVideoPaused and sVideoStart pass host lifecycle events to the tab view's current video.
 */
package com.tencent.slugsdk.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.shortvideo.http.ShortVideoRequest;
import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

public class ShortVideoView extends RelativeLayout {
    private static final String TAG = "ShortVideoView";
    private Context context;
    private ShortVideoTabView tabCommonView;
    private long shortVideoBeginTime;
    private ViewGroup layoutView;
    private Activity act;
    /**
     * Holds the instance made by getShortVideoView; destroy clears it only if it still points to
     * the instance being destroyed.
     */
    public static ShortVideoView shortVideoView = null;

    public ShortVideoView(Context context, ViewGroup layoutView, Activity act) {
        super(context);
        SlugLog.i(TAG, "start SlugShortVideoView");
        try {
            this.context = context;
            this.layoutView = layoutView;

            this.act = act;
            // uptimeMillis is unaffected by wall-clock changes, so the duration reported in
            // destroy cannot go negative from a clock reset.
            shortVideoBeginTime = SystemClock.uptimeMillis();

            ImageLoaderUitl.getInstance().init(context);

            tabCommonView = new ShortVideoTabView(context, ShortVideoView.this, 0);
            RelativeLayout.LayoutParams params = SlugUtil.getRelativeMatchLayoutParams();
            addView(tabCommonView, params);

            initBackBtton();

            // Registering a click listener makes this view clickable, so taps on empty areas are
            // consumed here instead of reaching views beneath it.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG, "ShortVideoView click");
                }
            });
            ShortVideoRequest.userReportGet("enter", ShortVideoConfig.getInstance().getShareTag(), "", "", "", null);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static ShortVideoView getShortVideoView(Context context, ViewGroup layoutView, Activity act) {
        shortVideoView = new ShortVideoView(context, layoutView, act);
        return shortVideoView;
    }

    /**
     * Builds a 15x19dp back button 25dp from the left and 11dp from the top; tapping it runs the
     * full destroy.
     */
    private void initBackBtton() {
        try {
            SlugLog.i(TAG, "start initBackBtton");
            Button backBtton = new Button(context);
            backBtton.setText("");
            backBtton.setBackgroundResource(R.drawable.slugsdk_svideo_btn_back);
            RelativeLayout.LayoutParams backBttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backBttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backBttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            backBttonLayoutParams.leftMargin = SlugUtil.dpToPx(context, 25);
            backBttonLayoutParams.topMargin = SlugUtil.dpToPx(context, 11);
            backBttonLayoutParams.width = SlugUtil.dpToPx(context, 15);
            backBttonLayoutParams.height = SlugUtil.dpToPx(context, 19);
            backBtton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                }
            });

            addView(backBtton, backBttonLayoutParams);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void destroy() {
        try {
            SlugLog.i(TAG, "start destroy");

            boolean isNeedExit = false;
            // Without layoutView, none of the teardown or reporting runs; only the exit check
            // below still applies.
            if (layoutView != null) {
                if (tabCommonView != null) {
                    tabCommonView.itemVideoDestroy();
                    removeView(tabCommonView);
                    // needExit is read before tabCommonView is nulled, since it is needed after
                    // the tab view is gone.
                    isNeedExit = tabCommonView.needExit;
                    tabCommonView = null;
                }


                // This removes this instance; the static reference is cleared only when it
                // still points to this object.
                layoutView.removeView(this);
                if (shortVideoView == this) {
                    shortVideoView = null;
                }
                long shortVideoEndTime = SystemClock.uptimeMillis();
                // Whole seconds, truncated: starting at 10000 ms and leaving at 75500 ms reports
                // "65".
                long shortVideoDuration = (shortVideoEndTime - shortVideoBeginTime) / 1000;
                ShortVideoRequest.userReportGet("leave", "", "", Integer.toString((int) shortVideoDuration), "", null);

                // Resets the shared config so the next time the screen opens it counts as a first
                // entry.
                ShortVideoConfig.getInstance().firstEntry = 1;
                ShortVideoConfig.getInstance().state = 0;

                ImageLoaderUitl.getInstance().unInit();
            }

            // The activity is finished last, after all cleanup, and only when the tab view asked
            // for an exit.
            if (isNeedExit && act != null) {
                act.finish();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void sVideoPaused() {
        try {
            SlugLog.i(TAG, "start sVideoPaused");

            // After destroy, tabCommonView is null, so this throws and the catch only logs it.
            tabCommonView.isStop = true;
            if (tabCommonView.curShortPlayVideo != null) {
                tabCommonView.curShortPlayVideo.pause();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void sVideoStart() {
        try {
            SlugLog.i(TAG, "start sVideoStart");

            tabCommonView.isStop = false;
            // Playback resumes only when the current video was started by a user click, so a video
            // the user left paused stays paused.
            if (tabCommonView.curShortPlayVideo != null && tabCommonView.curShortPlayVideo.isClickPlaying()) {
                tabCommonView.curShortPlayVideo.start(false);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
