/*
 * Places a native video player over the activity's window, at a rectangle given in dp relative to
 * a host layout, and keeps it in step with fullscreen switches, orientation changes and the
 * activity lifecycle. play calls resize to build the inline layout params, then creates the player
 * and adds it to the decor view, or reloads the existing one. The player's callbacks switch
 * between those inline params and match-parent params, saving and restoring the requested
 * orientation. A local broadcast receiver registered in the constructor takes lifecycle events
 * tagged with this activity's toString and forwards them to reStart, stop and finish. A null
 * nativeVideoView means no player is shown.
 */
package com.tencent.slugsdk.stable.webview;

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

    private static final String TAG = "VideoManager";

    /**
     * Activity whose window hosts the player and whose requested orientation is changed and later
     * restored.
     */
    private Activity ctx;

    /**
     * Root of the window; the player is added here, so it overlays the whole page rather than
     * sitting inside viewGroup.
     */
    private ViewGroup decorView;
    /**
     * Its on-screen location is the origin for the left and top offsets in resize.
     */
    private SlugLayout viewGroup;

    /**
     * Set by play and cleared by finish and onViewFinishCallback, so the next play creates a fresh
     * player.
     */
    private VideoPlayerView nativeVideoView = null;
    // 是否以全屏方式开始播放
    private boolean initFullScreen;
    // 横竖屏切换选项
    private int requestedOrientation;
    /**
     * Match-parent params, created on the first switch to fullscreen and reused after that.
     */
    private FrameLayout.LayoutParams fullLayoutParams;
    /**
     * Inline placement from the latest resize; it is reapplied when leaving fullscreen and after
     * an orientation change.
     */
    private FrameLayout.LayoutParams layoutParams;
    // 全屏状态
    private boolean curfullScreen;
    /**
     * Display density used to turn dp arguments into pixels, e.g. 100 dp at density 3.0 gives 300
     * px.
     */
    private float scale;
    /**
     * Added to leftMargin in landscape or to topMargin in portrait.
     */
    private int margin;

    /**
     * Self reference through which the inner receiver calls reStart, stop and finish.
     */
    private VideoManager videoManager = this;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Errors are logged and not thrown, so a caller always gets an instance, even if setup stopped
     * part way.
     */
    public VideoManager(Activity ctx, SlugLayout viewGroup, int margin) {
        try {
            SlugLog.i(TAG,"init VideoManager margin:"+margin);
            this.ctx = ctx;
            this.viewGroup = viewGroup;
            this.margin = 0;
            decorView = (ViewGroup) ctx.getWindow().getDecorView();
            scale = ctx.getResources().getDisplayMetrics().density;
            // Each instance keeps listening until it sees onDestroy for its own activity.
            attachBroadCastReceiver();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Each call builds a new manager, and with it a new registered receiver.
     */
    public static VideoManager getVideManager(Activity ctx, SlugLayout viewGroup, int margin) {
        return new VideoManager(ctx, viewGroup, margin);
    }

    /**
     * Returns false when resize fails or anything throws. If a player already exists, only vid and
     * definition are reloaded and no new view is added.
     */
    public boolean play(String vid, String definition, int left, int top, int width, int height, boolean fullscreen) {
        try {
            SlugLog.i(TAG, "start play");
            initFullScreen = fullscreen;
            if (nativeVideoView == null) {
                // resize must run first because it builds the layoutParams that addView uses
                // below.
                if(!resize(left, top, width, height)){SlugLog.e("VideoManager","resize false");
                    return false; }
                if(initFullScreen){
                    // Records the orientation in force before landscape is forced.
                    requestedOrientation = ctx.getRequestedOrientation();
                    SlugLog.d("orienChanged3",""+requestedOrientation);
                    ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                // Drawables are loaded once into static VideoInfo fields and shared by later
                // players.
                if (VideoPlayerView.VideoInfo.playDrawable == null) {
                    VideoPlayerView.VideoInfo.setResourceFn(ctx);
                }
                // Mode switches and closing of the player come back to this manager through these
                // callbacks.
                nativeVideoView = new VideoPlayerView(new WeakReference<>(ctx), vid, definition, initFullScreen, new VideoPlayerView.VideoPlayerCallback() {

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
                nativeVideoView.reload(vid, definition);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * Example: left 10, top 20 at scale 2, host at (0, 150), portrait, margin 0 gives leftMargin
     * 20 and topMargin 190. When playback started fullscreen, the params are match-parent with no
     * margins.
     */
    public boolean resize(int left, int top, int width, int height) {
        try {
            int[] location = new int[2] ;
            viewGroup.getView().getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            SlugLog.i(TAG, "start resize,left:"+left+";top:"+top+";width:"+width+";height:"+height+"x:"+x+";y:"+y);
            int initWidth = initFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ((int)(width * scale));
            int initHeight = initFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ((int)(height * scale));
            layoutParams = new FrameLayout.LayoutParams(initWidth, initHeight);
            if(initFullScreen){
                return true;
            }
            int ori = ctx.getResources().getConfiguration().orientation;
            if(ori==Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.leftMargin = ((int) (left * scale)) + x + margin;
                layoutParams.topMargin = ((int) (top * scale))+y;
            }else{
                layoutParams.leftMargin = ((int) (left * scale))+x;
                layoutParams.topMargin = ((int) (top * scale))+y + margin;
            }
            // Before a player exists, only the params are stored; play adds the view with them.
            if (nativeVideoView == null) {
                return true;
            }
            // While fullscreen, the new inline params are only stored, and onSwitchModeCallback
            // applies them on leaving fullscreen.
            if (curfullScreen) {
                return true;
            }
            nativeVideoView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * An orien of 0 counts as fullscreen and only updates title visibility, and only if playback
     * started fullscreen. Other values unlock rotation to the sensor, reapply the inline params
     * unless playback started fullscreen, and pass orien on to the player.
     */
    public void orienChanged(int orien){
        try {
            if (nativeVideoView == null) {
                return;
            }
            SlugLog.i(TAG, "start orienChanged："+orien);
            boolean isFullScreen = orien==0?true:false;
            if(initFullScreen) {
                nativeVideoView.setTitleVisible(isFullScreen);
            }
            if(isFullScreen){
                return;
            }
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            int ori = ctx.getRequestedOrientation();
            SlugLog.i(TAG,"orienChanged: "+ori);
            if(!initFullScreen) {
                nativeVideoView.setLayoutParams(layoutParams);
            }
            nativeVideoView.orienChanged(orien);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Resumes the player if one exists; otherwise does nothing.
     */
    public void reStart() {
        try {
            if(nativeVideoView != null) {
                nativeVideoView.start();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Pauses the player if one exists; otherwise does nothing.
     */
    public void stop() {
        try {
            if(nativeVideoView != null) {
                nativeVideoView.pause();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Releases the player, detaches it if it is still attached and clears the reference, so the
     * next play builds a new one.
     */
    public void finish() {
        try {
            if (nativeVideoView != null) {
                nativeVideoView.release();
                if(decorView.indexOfChild(nativeVideoView)!=-1){
                    decorView.removeView(nativeVideoView);
                }
                nativeVideoView = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Entering fullscreen saves the current requested orientation and forces sensor landscape with
     * match-parent params. Leaving restores that saved orientation and the inline params.
     */
    private void onSwitchModeCallback(boolean isFullScreen) {
        try {
            SlugLog.i(TAG, "start onSwitchMode："+isFullScreen);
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
     * Called when the player closes itself. It detaches the view without calling release, and
     * restores orientation only if fullscreen was entered through onSwitchModeCallback.
     */
    private void onViewFinishCallback() {
        try {
            SlugLog.i(TAG, "start onViewFinish");
            if (nativeVideoView != null) {
                if(decorView.indexOfChild(nativeVideoView)!=-1) {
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
     * Reacts only to broadcasts whose curActivityName extra equals this activity's toString.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SlugLog.i(TAG, "start LocalReceiver onReceive");
                if (intent.getAction().equals("broadcast.local.action")) {
                    String curActivity = intent.getStringExtra("curActivityName");
                    SlugLog.i(TAG, "LocalReceiver curactivity:" + ctx.toString() + ";intent activity:" + curActivity);
                    // Events meant for other activities are ignored, so several managers can
                    // listen at the same time.
                    if (curActivity.equals(ctx.toString())) {
                        String lifecycle = intent.getStringExtra("lifecycle");
                        SlugLog.i(TAG, "LocalReceiver lifecycle:" + lifecycle);
                        switch (lifecycle) {
                            case "onRestart":
                                if (videoManager != null) {
                                    videoManager.reStart();
                                }
                                break;
                            case "onStop":
                                if (videoManager != null) {
                                    videoManager.stop();
                                }
                                break;
                            case "onDestroy":
                                if (videoManager != null) {
                                    videoManager.finish();
                                }
                                // Unregisters on onDestroy so nothing arrives after the activity
                                // is gone; onBackPressed only ends the player and keeps the
                                // receiver.
                                localBroadcastManager.unregisterReceiver(localReceiver);
                                break;
                            case "onBackPressed":
                                if (videoManager != null) {
                                    videoManager.finish();
                                }
                                break;
                            default:
                        }
                    }
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    /**
     * The filter's action string must match the one the sender uses, or no lifecycle events
     * arrive.
     */
    private void attachBroadCastReceiver() {
        try {
            SlugLog.i(TAG, "start attachBroadCastReceiver");
            localBroadcastManager = LocalBroadcastManager.getInstance(ctx);
            localReceiver = new VideoManager.LocalReceiver();
            IntentFilter lifeIntentFilter = new IntentFilter("broadcast.local.action");
            localBroadcastManager.registerReceiver(localReceiver, lifeIntentFilter);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public boolean isSupport(){
        return true;
    }
}
