/*
 * Places one native video player view over an activity's window and keeps it in step with the
 * activity's orientation and lifecycle. play creates a VideoPlayerView and adds it to the window's
 * decor view, or reloads the existing one. Its position comes from resize, which converts the
 * caller's values to pixels and offsets them by the wrapper view's screen location. The view's
 * mode-switch and finish callbacks, plus lifecycle broadcasts from the local broadcast manager,
 * drive orientation requests, layout swaps and teardown. The current view, the saved orientation
 * and the two full-screen flags are shared state, and clearing the view makes the next play build
 * a new one.
 */
package com.tencent.slugsdk.minprogram;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.slugsdk.util.SlugLog;

import java.lang.ref.WeakReference;

public class VideoManager {
    private static final String TAG = "VideoManager";
    /**
     * Activity whose window hosts the player; it is also the context for orientation requests and
     * for the broadcast manager.
     */
    private Activity ctx;
    private VideoPlayerView nativeVideoView = null;
    /**
     * Self reference that the inner receiver uses to forward lifecycle events to this manager.
     */
    private VideoManager videoManager = this;
    /**
     * Inline position and size, rebuilt by every resize call and reapplied when the view leaves
     * user full screen.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Created on the first switch into full screen and reused after that.
     */
    private FrameLayout.LayoutParams fullLayoutParams;
    /**
     * Full screen requested by the caller of play; it makes resize use MATCH_PARENT in both
     * directions.
     */
    private boolean initFullScreen;
    /**
     * Full screen entered through the view's own mode switch; while true, resize stores new params
     * without applying them.
     */
    private boolean curfullScreen;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private RelativeLayout viewGroup;
    /**
     * Orientation saved before landscape is forced, restored when user full screen ends or the
     * view is torn down.
     */
    private int requestedOrientation;
    /**
     * Extra pixel offset added to the left margin in landscape and to the top margin in portrait;
     * the constructor sets it to 0.
     */
    private int margin;
    private ViewGroup decorView;
    /**
     * Display density, used to turn the values given to resize into pixels.
     */
    private float scale;


    /**
     * Looks up the wrapper view that serves as the coordinate origin and registers the lifecycle
     * receiver. Any exception is only logged, so fields after the failing step stay unset.
     */
    public VideoManager(Activity ctx) {
        try {
            SlugLog.i(TAG, "init VideoManager margin:" + margin);
            this.ctx = ctx;
            this.viewGroup = ctx.getWindow().getDecorView().findViewById(MinProgramConfig.ID_MINIPROGRAM_WRAP);
            margin = 0;
            decorView = (ViewGroup) ctx.getWindow().getDecorView();
            this.scale = ctx.getResources().getDisplayMetrics().density;
            attachBroadCastReceiver();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Returns a new manager on every call, and each one registers its own receiver.
     */
    public static VideoManager getVideManager(Activity ctx) {
        return new VideoManager(ctx);
    }

    /**
     * Returns true when a view was created or reloaded, and false when resize fails or any step
     * throws. The isFullScreen flag is stored before the branch, so on the reload path it changes
     * initFullScreen without touching the layout or orientation.
     */
    public boolean play(String url, String title, int left, int top, int width, int height, boolean isFullScreen) {
        try {
            SlugLog.i(TAG, "start play");
            this.initFullScreen = isFullScreen;
            if (nativeVideoView == null) {
                // Must run before the view is built, because addView below uses the layoutParams
                // it computes.
                if (!resize(left, top, width, height)) {
                    SlugLog.e(TAG, "resize false");
                    return false;
                }

                if (this.initFullScreen) {
                    // Saves the current request so it can be restored later, then forces
                    // sensor-driven landscape.
                    this.requestedOrientation = ctx.getRequestedOrientation();
                    SlugLog.d("orienChanged3", "" + this.requestedOrientation);

                    ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

                // Loads the shared drawables only when they are not loaded yet.
                if (VideoPlayerView.VideoInfo.playDrawable == null) {
                    VideoPlayerView.VideoInfo.setResourceFn(ctx);
                }

                // The view holds the activity only weakly, and its mode-switch and finish
                // callbacks route back to this manager.
                nativeVideoView = new VideoPlayerView(new WeakReference<Activity>(ctx), url, title, initFullScreen, new VideoPlayerView.VideoPlayerCallback() {
                    @Override
                    public void onSwitchMode(boolean isFullScreen) {
                        onSwitchModeCallback(isFullScreen);
                    }

                    @Override
                    public void onViewFinish() {
                        onViewFinishCallback();
                    }
                });
                decorView.addView(nativeVideoView,layoutParams);
                return true;
            } else {
                // A view already exists, so only the media is swapped; this code leaves its layout
                // unchanged.
                nativeVideoView.reload(url,title);
                return true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    /**
     * Multiplies the caller's values by the density and adds the wrapper view's screen location.
     * Example: with density 2 and the wrapper at (0, 100), left 10, top 20, width 160 and height
     * 90 give a 320 by 180 view with margins 20 and 140. Returns false only when an exception is
     * thrown.
     */
    public boolean resize(int left, int top, int width, int height) {
        try {
            int[] locate = new int[2];
            viewGroup.getLocationOnScreen(locate);
            int x = locate[0];
            int y = locate[1];
            SlugLog.i(TAG, "start resize,left:" + left + ";top:" + top + ";width:" + width + ";height:" + height + "x:" + x + ";y:" + y);

            layoutParams = new FrameLayout.LayoutParams(initFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (width * scale), !initFullScreen ? (int) (height * scale) : ViewGroup.LayoutParams.MATCH_PARENT);

            // In caller-requested full screen the view fills the decor view, so no margins are
            // needed.
            if (initFullScreen) {
                return true;
            }

            // The margin offset goes on the axis chosen by orientation: left in landscape, top in
            // portrait.
            if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.leftMargin = (int) (left * scale) + x + margin;
                layoutParams.topMargin = (int) (top * scale) + y;
            } else {
                layoutParams.leftMargin = (int) (left * scale) + x;
                layoutParams.topMargin = (int) (top * scale) + y + margin;
            }

            // Before the first view exists, the params are only stored for play to use.
            if (nativeVideoView == null) {
                return true;
            }

            // During user full screen the stored params are applied later, when
            // onSwitchModeCallback leaves full screen.
            if (curfullScreen) {
                return true;
            }

            nativeVideoView.setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    /**
     * Handles an orientation value from the caller. Only SCREEN_ORIENTATION_LANDSCAPE counts as
     * landscape; every other value, including sensor portrait, hides the title and carries on.
     */
    public void orienChanged(int oriented) {
        try {
            if (nativeVideoView == null) {
                return;
            }
            SlugLog.i(TAG, "start orienChanged：" + oriented);


            boolean titleVisibile = false;
            if (oriented == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                titleVisibile = true;
            } else if (oriented == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                titleVisibile = false;
            }
            // The title is toggled only for a view that started in full screen.
            if (initFullScreen) {
                nativeVideoView.setTitleVisible(titleVisibile);
            }

            // In landscape nothing more happens: no orientation request and no layout change.
            if (titleVisibile) {
                return;
            }

            // Hands orientation back to the sensor before the inline layout is restored and the
            // view is notified.
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            SlugLog.i(TAG, "orienChanged: " + ctx.getRequestedOrientation());

            if (!initFullScreen) {
                nativeVideoView.setLayoutParams(layoutParams);
            }


            nativeVideoView.orienChanged(oriented);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Resumes the current view, and does nothing when there is none.
     */
    public void reStart() {
        try {
            if (nativeVideoView != null) {
                nativeVideoView.start();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void stop() {
        try {
            if (nativeVideoView != null) {
                nativeVideoView.pause();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Releases the player and detaches the view if it is still attached. Restores the saved
     * orientation when user full screen was active, then clears the view so the next play creates
     * a fresh one.
     */
    public void finish() {
        try {
            if (nativeVideoView != null) {
                nativeVideoView.release();
                if (decorView.indexOfChild(nativeVideoView) != -1) {
                    decorView.removeView(nativeVideoView);
                }
                if (curfullScreen) {
                    curfullScreen = false;
                    ctx.setRequestedOrientation(requestedOrientation);
                }
                nativeVideoView = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Called by the view when it switches mode. Entering full screen saves the current
     * orientation, forces sensor landscape and fills the window. Leaving restores that orientation
     * and the latest inline params from resize.
     */
    private void onSwitchModeCallback(boolean isFullScreen) {
        try {
            SlugLog.i(TAG, "start onSwitchMode：" + isFullScreen);
            this.curfullScreen = isFullScreen;
            if (this.curfullScreen) {
                requestedOrientation = ctx.getRequestedOrientation();
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (fullLayoutParams == null) {
                    fullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                nativeVideoView.setLayoutParams(fullLayoutParams);
            } else {
                ctx.setRequestedOrientation(requestedOrientation);
                nativeVideoView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Same teardown as finish but without release, used when the view reports that it has
     * finished.
     */
    private void onViewFinishCallback() {
        try {
            SlugLog.i(TAG, "start onViewFinish");
            if (nativeVideoView != null) {
                if (decorView.indexOfChild(nativeVideoView) != -1) {
                    decorView.removeView(nativeVideoView);
                }
                if (curfullScreen) {
                    curfullScreen = false;
                    ctx.setRequestedOrientation(requestedOrientation);
                }
                nativeVideoView = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Acts only on broadcasts whose curActivityName equals the string form of this manager's
     * activity, so managers of other activities ignore them. onRestart resumes, onStop pauses, and
     * onBackPressed and onDestroy tear the view down.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SlugLog.i(TAG, "start LocalReceiver onReceive");
                if (intent.getAction().equals("broadcast.local.action")) {
                    String activityName = intent.getStringExtra("curActivityName");
                    SlugLog.i(TAG, "LocalReceiver curactivity:" + ctx.toString() + ";intent activity:" + activityName);
                    if (activityName.equals(ctx.toString())) {
                        String lifecycle = intent.getStringExtra("lifecycle");
                        SlugLog.i(TAG, "LocalReceiver lifecycle:" + lifecycle);
                        switch (lifecycle) {
                            case "onRestart": {
                                if (videoManager != null) {
                                    videoManager.reStart();
                                }
                                break;
                            }
                            case "onStop": {
                                if (videoManager != null) {
                                    videoManager.stop();
                                }
                                break;
                            }
                            case "onBackPressed": {
                                if (videoManager != null) {
                                    videoManager.finish();
                                }
                                break;
                            }
                            case "onDestroy": {
                                if (videoManager != null) {
                                    videoManager.finish();
                                }
                                // Unregistering here stops all further broadcasts to this manager
                                // once its activity is destroyed.
                                localBroadcastManager.unregisterReceiver(localReceiver);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    /**
     * Always reports support.
     */
    public boolean isSupport() {
        return true;
    }

    /**
     * Registers for the action that the lifecycle broadcasts use. A failure is only logged and
     * leaves the manager without lifecycle handling.
     */
    private void attachBroadCastReceiver() {
        try {
            SlugLog.i(TAG, "start attachBroadCastReceiver");
            this.localBroadcastManager = LocalBroadcastManager.getInstance(ctx);
            this.localReceiver = new LocalReceiver();

            IntentFilter intentFilter = new IntentFilter("broadcast.local.action");
            this.localBroadcastManager.registerReceiver(this.localReceiver, intentFilter);

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
