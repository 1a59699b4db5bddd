/*
 * RelativeLayout that hosts a video player inside a Hippy page and moves that player between its
 * own bounds and the Activity's decor view for full screen. The constructor captures the Activity,
 * its decor view and its requested orientation, reads from SlugConfig whether to use the newest or
 * the stable player, and registers a local broadcast receiver. The player is built lazily in
 * onAttachedToWindow from the vid and title set before that point. Player callbacks drive
 * full-screen switching and removal, and broadcasts tagged with this Activity relay pause,
 * restart, back, destroy and orientation events. newVersion is fixed in the constructor and
 * selects the player field used throughout, so only that one of the two fields is ever assigned.
 */
package com.tencent.slugsdk.hippy.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.newest.webview.VideoPlayerView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.ref.WeakReference;

public class SlugSDKVideo  extends RelativeLayout implements HippyViewBase {
    private final String TAG = "SlugSDKVideo";
    private String videoUrl;
    /**
     * Always this instance; the anonymous runnables and callbacks use it to reach the outer view.
     */
    private SlugSDKVideo slugSDKVideo = this;
    /**
     * Filled once by the runnable posted from the constructor, which runs after the view is
     * attached and has its first size.
     */
    private int requestWidth;
    private int requestHeight;
    private Activity activity;
    private Context context;
    private boolean isFullScreen;
    private NativeGestureDispatcher mGestureDispatcher;
    private ViewGroup rootView;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Mirrors the most recent full-screen flag that the player reported through onSwitchMode.
     */
    private boolean curfullScreen = false;
    private com.tencent.slugsdk.stable.webview.VideoPlayerView stableVideoView;
    private VideoPlayerView newestVideoView;
    /**
     * The Activity orientation to restore on leaving full screen; it is captured again each time
     * full screen is entered.
     */
    private int requestedOrientation;
    private boolean newVersion = true;
    /**
     * MATCH_PARENT params used whenever the player is placed inside this view; they are created in
     * onAttachedToWindow.
     */
    private FrameLayout.LayoutParams requestedLayoutParams;
    /**
     * vid and title must be set before attach, because the player is built with them there; later
     * changes go through switchVid.
     */
    private String vid;
    private String title;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public SlugSDKVideo(Context context, Activity activity) {
		super(context);
        try {
            SlugLog.i(TAG, "start ShortVideoPlayer");
            this.context = context;
            this.activity = activity;
            // A null activity throws here, and the catch then skips the orientation capture, the
            // SDK-version read and the receiver registration.
            this.rootView = (ViewGroup) activity.getWindow().getDecorView();
            this.requestedOrientation = activity.getRequestedOrientation();
            this.newVersion = SlugConfig.getInstance().isNewVersionSDK();
            post(new Runnable() {
                @Override
                public void run() {
                    requestWidth = slugSDKVideo.getWidth();
                    requestHeight = slugSDKVideo.getHeight();
                    SlugLog.i(TAG, "requestWidth:" + requestWidth + ";requestHeight:" + requestHeight);
                }
            });
            attachBroadCastReceiver();
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
	}

    //强制保证更新
    @Override
    public void requestLayout() {
        try {
            SlugLog.i(TAG, "start requestLayout");
            post(new Runnable() {
                @Override
                public void run() {
                    SlugLog.i(TAG, "start MeasureSpec");
                    forceViewMeasure();
                }
            });
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        super.requestLayout();
    }

    private void forceViewMeasure() {
        try {
            SlugLog.i(TAG, "start forceViewMeasure");
            if (slugSDKVideo == null) {
                SlugLog.i(TAG, "start MeasureSpec slugSDKVideo is null");
                return;
            }
            // With EXACTLY specs the children are measured against the current size, so a 1080x608
            // view measures them at exactly 1080x608 and keeps its left, top, right and bottom
            // unchanged.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(slugSDKVideo.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(slugSDKVideo.getHeight(), View.MeasureSpec.EXACTLY);
            slugSDKVideo.measure(widthSpec, heightSpec);
            slugSDKVideo.layout(slugSDKVideo.getLeft(), slugSDKVideo.getTop(), slugSDKVideo.getRight(), slugSDKVideo.getBottom());
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            SlugLog.i(TAG, "start onAttachedToWindow");
            // An existing player is kept across attaches and is added again only when it has no
            // parent.
            requestedLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            if (newVersion){
                SlugLog.i(TAG, "newVersion");
                // The play icons are static on VideoInfo, so they load once from the first
                // Activity and are shared by every player.
                if(VideoPlayerView.VideoInfo.playDrawable == null){
                    VideoPlayerView.VideoInfo.setResourceFn(activity);
                }
                if (newestVideoView == null) {
                // The player gets the Activity wrapped in a WeakReference plus the current vid and
                // title, and its two callbacks route into onSwitchModeCallback and
                // onViewFinishCallback.
                newestVideoView = new VideoPlayerView(new WeakReference<Activity>(activity), vid, title, false, new VideoPlayerView.VideoPlayerCallback() {
                    @Override
                    public void onSwitchMode(boolean fullScreen){
                        onSwitchModeCallback(fullScreen);
                    }
                    @Override
                    public void onViewFinish() {
                        onViewFinishCallback();
                    }
                });
                }
                if (newestVideoView.getParent() == null) {
                    slugSDKVideo.addView(newestVideoView, requestedLayoutParams);
                }
            }else{
                SlugLog.i(TAG, "stableVersion");
                // Same static one-time resource load, for the stable player.
                if(com.tencent.slugsdk.stable.webview.VideoPlayerView.VideoInfo.playDrawable == null){
                    com.tencent.slugsdk.stable.webview.VideoPlayerView.VideoInfo.setResourceFn(activity);
                }
                if (stableVideoView == null) {
                stableVideoView = new com.tencent.slugsdk.stable.webview.VideoPlayerView(new WeakReference<Activity>(activity), vid, title, false, new com.tencent.slugsdk.stable.webview.VideoPlayerView.VideoPlayerCallback() {
                    @Override
                    public void onSwitchMode(boolean fullScreen){
                        onSwitchModeCallback(fullScreen);
                    }
                    @Override
                    public void onViewFinish() {
                        onViewFinishCallback();
                    }
                });
                }
                if (stableVideoView.getParent() == null) {
                    slugSDKVideo.addView(stableVideoView, requestedLayoutParams);
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    private void attachBroadCastReceiver() {
        try {
            SlugLog.i(TAG, "start attachBroadCastReceiver");
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localReceiver = new LocalReceiver();
            // The same action string is checked again in onReceive; the receiver stays registered
            // until destroy() runs.
            IntentFilter intentFilter = new IntentFilter("broadcast.local.action");
            localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    private class LocalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SlugLog.i(TAG, "start LocalReceiver onReceive");
                // Senders must supply the extras "curActivityName", "lifecycle" and "params"; a
                // missing name or lifecycle throws, and the exception is only logged.
                if(intent.getAction().equals("broadcast.local.action")){
                    String activityName = intent.getStringExtra("curActivityName");
                    SlugLog.i(TAG, "LocalReceiver curactivity:"+activity.toString()+";intent activity:"+activityName);
                    // Matching on the Activity's toString ignores broadcasts meant for other
                    // Activities.
                    if(activityName.equals(activity.toString())){
                        String lifeCycle = intent.getStringExtra("lifecycle");
                        String params = intent.getStringExtra("params");
                        SlugLog.i(TAG, "LocalReceiver lifecycle:"+lifeCycle);
                        switch (lifeCycle){
                            case "onOrientationChanged":
                                if(params != null){
                                    // "1" and "0" match ActivityInfo's portrait and landscape
                                    // constants, and orienChanged acts only on the portrait value;
                                    // any other params value is ignored.
                                    if(params.equals("1")){
                                        orienChanged(1);
                                    }else if(params.equals("0")){
                                        orienChanged(0);
                                    }
                                }
                                break;
                            // The player is released and its field cleared, so the next
                            // onAttachedToWindow builds a fresh one; the null checks on later
                            // events cover this cleared state.
                            case "onBackPressed":
                                if(newVersion){
                                    if(newestVideoView != null){
                                        newestVideoView.release();
                                        newestVideoView = null;
                                    }
                                }else{
                                    if(stableVideoView != null){
                                        stableVideoView.release();
                                        stableVideoView = null;
                                    }
                                }
                                break;
                            case "onDestroy":
                                // Releases the player and unregisters this receiver, so no further
                                // lifecycle broadcasts arrive.
                                destroy();
                                break;
                            case "onStop":
                                if(newVersion){
                                    if(newestVideoView != null){
                                        newestVideoView.pause();
                                    }
                                }else{
                                    if(stableVideoView != null){
                                        stableVideoView.pause();
                                    }
                                }
                                break;
                            case "onRestart":
                                if(newVersion){
                                    if(newestVideoView != null){
                                        newestVideoView.start();
                                    }
                                }else{
                                    if(stableVideoView != null){
                                        stableVideoView.start();
                                    }
                                }
                                break;
                        }
                    }
                }
            }catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }


    public void setVid(String vid){
        try {
            SlugLog.i(TAG, "start setVid vid:" + vid);
            this.vid = vid;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    public void setTitle(String title){
        try {
            // The title is stored after SlugUtil.unicodeToString, whereas switchVid stores its
            // title unchanged.
            String decode = SlugUtil.unicodeToString(title);
            SlugLog.i(TAG, "start setTitle title:" + title + ";decode:" + decode);
            this.title = decode;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Only logs the value; the player is built and reloaded from vid and title, never from src.
     */
    public void setSrc(String src){
        try {
            SlugLog.i(TAG, "start setSrc src:" + src);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Reloads the existing player in place, so it must already have been built by an attach;
     * before that the null player throws and the error is only logged.
     */
    public void switchVid(String vid, String title){
        try {
            SlugLog.i(TAG, "start switchVid, vid: " + vid+";title:"+title);
            setVid(vid);
            this.title = title;
            if(newVersion){
                newestVideoView.reload(this.vid, this.title);
            }else{
                stableVideoView.reload(this.vid, this.title);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Releases the active player but leaves its field set, then unregisters the broadcast
     * receiver.
     */
    public void destroy(){
        try {
            SlugLog.i(TAG, "start Destroy");
            if(newVersion){
                if(newestVideoView != null){
                    newestVideoView.release();
                }
            }else{
                if(stableVideoView != null){
                    stableVideoView.release();
                }
            }
            localBroadcastManager.unregisterReceiver(localReceiver);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The dispatcher runs even when super consumed the event, and the event counts as handled
        // if either side handled it.
        boolean handled = super.onTouchEvent(event);
        if (mGestureDispatcher != null) {
            handled |= mGestureDispatcher.handleTouchEvent(event);
        }
        return handled;
    }

    /**
     * Hippy installs the dispatcher through HippyViewBase; onTouchEvent uses it only when one is
     * set.
     */
    public NativeGestureDispatcher getGestureDispatcher() {
        return mGestureDispatcher;
    }

    public void setGestureDispatcher(NativeGestureDispatcher mGestureDispatcher) {
        this.mGestureDispatcher = mGestureDispatcher;
    }

    private void onSwitchModeCallback(boolean fullScreen) {
        try {
            SlugLog.i(TAG, "start onSwitchMode："+fullScreen);
            curfullScreen = fullScreen;
            if (fullScreen) {
                // The current orientation is saved before forcing sensor landscape, so exiting
                // full screen can restore it; the player then moves from this view into the decor
                // view with MATCH_PARENT to cover the window.
                requestedOrientation = activity.getRequestedOrientation();//记录上次屏幕方向
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                if(newVersion){
                    slugSDKVideo.removeView(newestVideoView);
                    rootView.addView(newestVideoView, layoutParams);
                }else{
                    slugSDKVideo.removeView(stableVideoView);
                    rootView.addView(stableVideoView, layoutParams);
                }
            } else {
                // Leaving full screen restores the saved orientation and moves the player from the
                // decor view back into this view with requestedLayoutParams.
                activity.setRequestedOrientation(requestedOrientation);
                SlugLog.i(TAG, "layoutWidth:" + requestedLayoutParams.width);
                if(newVersion){
                    rootView.removeView(newestVideoView);
                    slugSDKVideo.addView(newestVideoView, requestedLayoutParams);
                }else{
                    rootView.removeView(stableVideoView);
                    slugSDKVideo.addView(stableVideoView, requestedLayoutParams);
                }

            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Removes the player from whichever parent holds it now: the decor view while in full screen,
     * otherwise this view, with indexOfChild returning -1 when it is not a child.
     */
    private void onViewFinishCallback(){
        try {
            SlugLog.i(TAG, "start onViewFinish");
            if(newVersion){
                if(rootView.indexOfChild(newestVideoView) != -1){
                    rootView.removeView(newestVideoView);
                }else{
                    slugSDKVideo.removeView(newestVideoView);
                }
            }else{
                if(rootView.indexOfChild(stableVideoView) != -1){
                    rootView.removeView(stableVideoView);
                }else{
                    slugSDKVideo.removeView(stableVideoView);
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    private void orienChanged(int orientation) {
        try {
            SlugLog.i(TAG, "start orienChanged："+orientation);
            // SCREEN_ORIENTATION_LANDSCAPE is 0, so a "0" broadcast stops here; for 1 the Activity
            // is unlocked to follow the sensor and the player is told about the change.
            boolean isLandscap = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (isLandscap) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if(newVersion){
                newestVideoView.orienChanged(orientation);
            }else{
                stableVideoView.orienChanged(orientation);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }
}
