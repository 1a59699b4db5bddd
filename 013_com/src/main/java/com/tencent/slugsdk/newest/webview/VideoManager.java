/*
 * Embeds a video player view over an activity's decor view at a position given in
 * density-independent units, and handles orientation, full-screen switching and teardown. play
 * creates the player once; later calls reload it, and resize places it relative to the host
 * layout's on-screen location. The player reports mode switches and its own end through callbacks,
 * which swap layout parameters and restore the saved orientation. A local broadcast receiver
 * registered in the constructor relays the host activity's stop, restart, back-press and destroy
 * events to stop, reStart and finish. The state shared by all these paths is the current view, its
 * layout parameters and the saved orientation.
 */
package com.tencent.slugsdk.newest.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.slugsdk.util.SlugLog;

import java.lang.ref.WeakReference;

public class VideoManager {
    private final static String TAG = "VideoManager";
    private ViewGroup decorView = null;
    private SlugLayout viewGroup = null;
    private Activity ctx = null;
    private int margin = 0;
    /**
     * Screen density, used to turn the dp-style coordinates from play and resize into pixels.
     */
    private float scale;

    private VideoPlayerView nativeVideoView = null;
    /**
     * True while the player is in its own full-screen mode; resize leaves the view alone while
     * this is set.
     */
    private boolean curfullScreen = false;
    /**
     * Self reference used by the inner receiver when it dispatches lifecycle events.
     */
    private VideoManager videoManager = this;

    private boolean initFullScreen = false;
    private FrameLayout.LayoutParams layoutParams = null;
    private FrameLayout.LayoutParams fullLayoutParams = null;

    /**
     * Orientation saved before forcing landscape, so that leaving full screen or finishing can put
     * it back.
     */
    private int requestedOrientation;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    public VideoManager(Activity activity, SlugLayout viewGroup, int margin) {
        try {
            SlugLog.i(TAG, "init VideoManager" + " margin:" + margin);
            ctx = activity;
            this.viewGroup = viewGroup;
            this.margin = 0;
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            //适配处理
            scale = activity.getResources().getDisplayMetrics().density;
            // Registers for lifecycle broadcasts for as long as this manager lives; the receiver
            // only unregisters itself on onDestroy.
            attachBroadCastReceiver();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static VideoManager getVideManager(Activity activity, SlugLayout viewGroup, int margin) {
        return new VideoManager(activity, viewGroup, margin);
    }

    /**
     * Creates the player on the first call and reloads it on later calls. On the first call,
     * initFullScreen is stored before resize runs, because resize reads it to choose between
     * match-parent size and a scaled box. Returns false if resize fails or anything throws.
     */
    public boolean play(String vid, String videoDefine, int left, int top, int width, int height, boolean initFullScreen) {
        try {
            SlugLog.i(TAG, "start play");
            this.initFullScreen = initFullScreen;
            if (null == nativeVideoView) {
                // resize builds layoutParams, which the addView below needs, so it must run before
                // the view is created.
                if (!resize(left, top, width, height)) {
                    SlugLog.e(TAG, "resize false");
                    return false;
                }
                if (this.initFullScreen) {
                    // Saves the current orientation before forcing sensor landscape, so that it
                    // can be restored later.
                    requestedOrientation = ctx.getRequestedOrientation();
                    SlugLog.d("orienChanged3", "" + requestedOrientation);
                    ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                // Loads the player's shared drawables once; the static field stays set for later
                // players.
                if (VideoPlayerView.VideoInfo.playDrawable == null)
                    VideoPlayerView.VideoInfo.setResourceFn(ctx);
                nativeVideoView = new VideoPlayerView(new WeakReference<>(ctx), vid, videoDefine, this.initFullScreen, new VideoPlayerView.VideoPlayerCallback() {
                    @Override
                    public void onSwitchMode(boolean isFullScreen) {
                        onSwitchModeCallback(isFullScreen);
                    }

                    @Override
                    public void onViewFinish() {
                        onViewFinishCallback();
                    }
                });
                decorView.addView(nativeVideoView, layoutParams);
            } else {
                nativeVideoView.reload(vid, videoDefine);
            }
            return true;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    /**
     * Converts the given box to pixels and offsets it by the host view's position on screen. For
     * example, with scale 2, left 10, top 20, width 100, height 50 and the host at x 0, y 80 in
     * portrait, the result is a 200 by 100 box with leftMargin 20 and topMargin 120 plus margin.
     * The new params are applied at once only when a player exists and is not in full screen.
     */
    public boolean resize(int left, int top, int width, int height) {
        try {
            int x = 0;
            int y = 0;
            int[] location = new int[2];

            viewGroup.getView().getLocationOnScreen(location);
            x = location[0];
            y = location[1];
            SlugLog.i(TAG, "start resize" + "," + "left:" +
                    left + ";top:" + top + ";width:" + width + ";height:" + height + "x:" + x + ";y:" + y);

            // Compound assignment casts the float product back to int, so fractions are truncated:
            // with scale 2.75, left 10 becomes 27.
            left *= this.scale;
            top *= this.scale;
            // -1 is the MATCH_PARENT value, so a player started in full screen fills the decor
            // view.
            width = initFullScreen ? -1 : (int) (width * this.scale);
            height = initFullScreen ? -1 : (int) (height * this.scale);
            layoutParams = new FrameLayout.LayoutParams(width, height);

            // A full-screen start needs no margins, so it returns before the position is computed.
            if (initFullScreen) {
                return true;
            }
            // margin goes on the left in landscape and on the top in portrait.
            if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.leftMargin = left + x + margin;
                layoutParams.topMargin = top + y;
            } else {
                layoutParams.leftMargin = left + x;
                layoutParams.topMargin = top + y + margin;
            }
            if (null == nativeVideoView) {
                return true;
            }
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
     * Only portrait changes do real work: the orientation lock is relaxed to sensor, the embedded
     * box is restored unless the player started in full screen, and the change is passed on to the
     * view. A landscape change only updates title visibility for a player started in full screen.
     */
    public void orienChanged(int orien) {
        try {
            if (null == nativeVideoView) {
                return;
            }
            SlugLog.i(TAG, "start orienChanged：" + orien);
            boolean isLandScape = false;
            if (orien == Configuration.ORIENTATION_LANDSCAPE) {
                isLandScape = true;
            } else {
                isLandScape = false;
            }
            if (initFullScreen) {
                nativeVideoView.setTitleVisible(isLandScape);
            }
            if (!isLandScape) {
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                SlugLog.i(TAG, "orienChanged: " + ctx.getRequestedOrientation());
                if (!initFullScreen) {
                    nativeVideoView.setLayoutParams(layoutParams);
                }
                nativeVideoView.orienChanged(orien);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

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
     * Releases the player, detaches it if it is still attached, and clears the reference so that
     * the next play builds a new view.
     */
    public void finish() {
        try {
            if (nativeVideoView != null) {
                nativeVideoView.release();
                if (decorView.indexOfChild(nativeVideoView) != -1) {
                    decorView.removeView(nativeVideoView);
                }
                nativeVideoView = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Entering full screen saves the orientation, forces landscape and applies match-parent
     * params, which are created once and then reused. Leaving restores the saved orientation and
     * the embedded box last computed by resize.
     */
    private void onSwitchModeCallback(boolean isFullScreen) {
        try {
            SlugLog.i(TAG, "start onSwitchMode：" + isFullScreen);
            curfullScreen = isFullScreen;
            if (isFullScreen) {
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
     * Called when the player ends itself: it detaches the view, and if it was in full screen it
     * clears the flag and restores the saved orientation.
     */
    private void onViewFinishCallback() {
        try {
            SlugLog.i(TAG, "start onViewFinish");
            if (null != nativeVideoView) {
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

    public boolean isSupport() {
        return true;
    }

    private void attachBroadCastReceiver() {
        try {
            SlugLog.i(TAG, "start attachBroadCastReceiver");
            localBroadcastManager = LocalBroadcastManager.getInstance(ctx);
            localReceiver = new LocalReceiver();
            IntentFilter filter = new IntentFilter("broadcast.local.action");
            localBroadcastManager.registerReceiver(localReceiver, filter);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Acts only on broadcasts whose curActivityName extra equals the host activity's toString, so
     * several managers in different activities do not react to each other's events. A missing
     * extra makes an equals or switch call throw, and the exception is caught and logged.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SlugLog.i(TAG, "start LocalReceiver onReceive");
                String action = intent.getAction();
                if (action.equals("broadcast.local.action")) {
                    String curactivity = intent.getStringExtra("curActivityName");
                    SlugLog.i(TAG, "LocalReceiver curactivity:" + ctx.toString() + ";intent activity:" + curactivity);
                    if (curactivity.equals(ctx.toString())) {
                        String lifecycle = intent.getStringExtra("lifecycle");
                        SlugLog.i(TAG, "LocalReceiver lifecycle:" + lifecycle);
                        switch (lifecycle) {
                            case "onStop": {
                                if (videoManager != null) {
                                    videoManager.stop();
                                }
                                break;
                            }
                            case "onRestart": {
                                if (videoManager != null) {
                                    videoManager.reStart();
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
                                // After onDestroy the receiver removes itself, so later broadcasts
                                // no longer reach this manager.
                                localBroadcastManager.unregisterReceiver(localReceiver);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }
}
