/*
 * Plays one video inside a Hippy-managed view: a MediaPlayer draws onto a TextureView that sits in
 * a black wrapper layout, along with a title bar, a replay button with a tip line, a loading
 * spinner and a controller bar. The source comes from setSrc, or from setVid, which fetches a JSON
 * info response on a new thread, builds a URL from it and prepares the player. Player events go
 * through the callBack object, which decides on autoplay (Wi-Fi or a shared consent flag), starts
 * the one-second progress timer and shows the error UI, with UI changes posted to the handler.
 * Fullscreen moves the wrapper between this view and the activity's decor view. A local broadcast
 * receiver pauses, resumes or tears down the player on lifecycle events of the owning activity.
 */
package com.tencent.slugsdk.hippy.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;
import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * While inline, the only direct child is videoWrapView; HippyViewBase lets the host set a gesture
 * dispatcher that onTouchEvent feeds.
 */
public class SlugSDKMediaplayer extends RelativeLayout implements HippyViewBase {
    private final String TAG = "SlugSDKMediaplayer";
    /**
     * Created once in the constructor and set to null by destroy, so each public method checks for
     * null before using it.
     */
    private MediaPlayer mediaPlayer;
    private TextureView playerTextureView;
    private RelativeLayout.LayoutParams playerTextureViewParams;
    private Surface playerSurface;

    private String vid;
    private String videoUrl;
    private String title;
    /**
     * Static, so it is shared by every player in the process; once a replay tap off Wi-Fi sets it
     * true, later prepared videos autoplay on mobile data too.
     */
    private static boolean allowAutoPlayInNoWifi = false;

    /**
     * Both stay 0 until the first onVideoSizeChanged report, and setPlayerTextureViewLayout does
     * nothing while either is 0.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Starts false, so title and fullscreen icon are set up for inline mode; only the fullscreen
     * button listener flips it.
     */
    private boolean isFullScreen;
    private Activity activity;
    private ViewGroup rootView;
    /**
     * Orientation to restore when fullscreen ends; captured in the constructor and again each time
     * fullscreen is entered.
     */
    private int requestedOrientation;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Alias of this for the inner classes; the onBackPressed broadcast sets it to null, after
     * which later lifecycle events skip the player and forceViewMeasure returns early.
     */
    private SlugSDKMediaplayer sVideo;
    /**
     * Parent of every player widget, so moving this one layout is all that fullscreen needs.
     */
    private RelativeLayout videoWrapView;
    /**
     * Kept so the wrapper can be re-added with the same MATCH_PARENT params when fullscreen ends.
     */
    private RelativeLayout.LayoutParams requestedLayoutParams;
    /**
     * Count of finished loops; getTotalPlayedTime multiplies it by the duration.
     */
    private int playedTimes = 0;
    private Context context;
    private Handler handler;
    /**
     * True from the start, so a completed video restarts from 0 via reset.
     */
    private boolean runLoop = true;
    private boolean autoPlay = true;
    /**
     * Makes sure only the first size report resizes the texture view.
     */
    private boolean hasSetPlayerSize = false;
    private LinearLayout playerControllerView = null;
    private LinearLayout playerTitleView = null;
    private SeekBar progressBarView = null;
    /**
     * Position in milliseconds picked by the last user drag; applied to the player only when the
     * drag ends.
     */
    private int currentProgressPostion = 0;
    private TextView currentPlayTimeView;
    private TextView totalTimeView;
    private TextView definitionView;
    private ImageView startPauseBtnView;
    private ImageView fullScreenBtn;
    private ImageView replayBtnView;
    private ProgressBar loadingView;
    private TextView playerTipsTextView;
    /**
     * Minutes are not capped at 59, so 3725 seconds prints as 62:05.
     */
    private final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    private final int ONE_SECOND = 1000;
    /**
     * Set by the error UI; tells the replay button to reload the source rather than just resume.
     */
    private boolean isPlayedFailed = false;
    private Runnable playTimeRunnable = null;
    private Runnable hideUiRunnable = null;
    private TextView playerTitleTextView;
    /**
     * The user's intended play state, used by the onRestart broadcast to decide whether to resume.
     */
    private boolean frontIsPlaying = true;

    private NativeGestureDispatcher mGestureDispatcher;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public SlugSDKMediaplayer(Context context, Activity activity) {
        // generateViewId in initMediaReplayView needs API 17, which is why this constructor
        // carries the same annotation.
        super(context);
        try {
            SlugLog.i(TAG, "start ShortVideoPlayer");
            this.context = context;
            this.activity = activity;
            // The decor view is the fullscreen target and the size source for fullscreen layout.
            this.rootView = (ViewGroup)activity.getWindow().getDecorView();
            this.sVideo = this;

            // A Handler built with no Looper binds to the constructing thread, so every runnable
            // posted to it later runs there.
            handler = new Handler();
            requestedOrientation = activity.getRequestedOrientation();
            videoWrapView = new RelativeLayout(context);
            videoWrapView.setBackgroundColor(Color.parseColor("#000000"));
            requestedLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The wrapper fills this view; children added to it later are drawn above earlier
            // ones.
            addView(videoWrapView, requestedLayoutParams);

            // The init order sets stacking: texture, tap overlay, title, replay button, tips,
            // spinner, controller. initMediaPlayer must follow initTextureView because it sets a
            // listener on playerTextureView.
            initTextureView();
            initMediaTitleView();
            initMediaReplayView();
            initMediaController();
            initMediaPlayer();
            initSurfaceTextureListener();
            attachBroadCastReceiver();
            // Starts the five-second timer that hides the controller and title after construction.
            delayHidePlayerUi();
        } catch (Exception e) {
            // Any failure is only logged, so a half-built player can exist with some fields still
            // null.
            SlugLog.e(TAG, e);
        }
    }

    private void attachBroadCastReceiver() {
        try {
            SlugLog.i(TAG, "start attachBroadCastReceiver");
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localReceiver = new LocalReceiver();
            // Only broadcasts with this exact action reach LocalReceiver; it stays registered
            // until an onDestroy broadcast.
            IntentFilter in = new IntentFilter("broadcast.local.action");
            localBroadcastManager.registerReceiver(localReceiver, in);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initTextureView() {
        try {
            SlugLog.i(TAG, "start initTextureView");
            playerTextureView = new TextureView(context);
            // CENTER_IN_PARENT keeps the video centered once setPlayerTextureViewLayout shrinks
            // these params from MATCH_PARENT.
            playerTextureViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            playerTextureViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoWrapView.addView(playerTextureView, playerTextureViewParams);

            // Empty full-size layer above the texture that catches taps on the video area.
            RelativeLayout textureOverView = new RelativeLayout(context);
            RelativeLayout.LayoutParams textureOverViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            videoWrapView.addView(textureOverView, textureOverViewParams);

            textureOverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG, "textureOverView onclick");
                    // A tap shows the controller, shows the title only in fullscreen, and restarts
                    // the five-second hide timer.
                    if (playerControllerView != null) {
                        playerControllerView.setVisibility(View.VISIBLE);
                    }

                    if (playerTitleView != null && isFullScreen) {
                        playerTitleView.setVisibility(View.VISIBLE);
                    }
                    delayHidePlayerUi();
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initMediaTitleView() {
        try {
            SlugLog.i(TAG, "start initMediaTitleView");
            // Inflated with a null parent, so the params built below are the only layout params it
            // gets.
            playerTitleView = (LinearLayout)LayoutInflater.from(context).inflate(SlugUtil.getLayoutResource(context, "ingame_sdk_player_title"), null);
            playerTitleTextView = playerTitleView.findViewById(SlugUtil.getLayoutView(context, "videoTitle"));
            //返回
            View backBtnView = playerTitleView.findViewById(SlugUtil.getLayoutView(context, "backBtn"));

            backBtnView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves fullscreen by replaying the fullscreen button's click; inline, the
                    // tap does nothing.
                    try {
                        if (isFullScreen) {
                            fullScreenBtn.performClick();
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_TOP);
            // Raw pixels, not dp, unlike the replay button sizes.
            params.topMargin = 32;
            // isFullScreen is still false during construction, so the title starts hidden.
            if (!isFullScreen) {
                playerTitleView.setVisibility(View.INVISIBLE);
            }
            videoWrapView.addView(playerTitleView, params);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMediaReplayView() {
        try {
            SlugLog.i(TAG, "start initMediaReplayView");
            replayBtnView = new ImageView(context);
            replayBtnView.setImageDrawable(SlugUtil.getDrawableResource(context,"ingame_sdk_replay"));
            replayBtnView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Both are hidden first, whichever path follows.
                        replayBtnView.setVisibility(View.INVISIBLE);
                        playerTipsTextView.setVisibility(View.INVISIBLE);
                        // After an error the source is reloaded from scratch; otherwise the tap
                        // acts like the play button.
                        if (isPlayedFailed) {
                            isPlayedFailed = false;
                            reloadVideo();
                        } else {
                            startPauseBtnView.performClick();
                            // Tapping play off Wi-Fi counts as consent, so the shared flag lets
                            // later videos autoplay on mobile data.
                            if (!isWifi(context)) {
                                allowAutoPlayInNoWifi = true;
                            }
                        }
                    } catch(Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            LayoutParams params = new LayoutParams(SlugUtil.dp2px(context,80), SlugUtil.dp2px(context,80));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            replayBtnView.setVisibility(View.INVISIBLE);
            // The id is needed for the BELOW rule that puts the tip text under this button.
            replayBtnView.setId(generateViewId());
            videoWrapView.addView(replayBtnView, params);

            playerTipsTextView = new TextView(context);
            playerTipsTextView.setTextColor(Color.rgb(230, 231, 232));
            playerTipsTextView.setVisibility(INVISIBLE);
            playerTipsTextView.setText("");
            playerTipsTextView.setTextSize(SlugUtil.dp2sp(context, 8));
            playerTipsTextView.setGravity(Gravity.CENTER);
            playerTipsTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.BELOW,replayBtnView.getId());
            params.topMargin = SlugUtil.dp2px(context,12);
            videoWrapView.addView(playerTipsTextView, params);

            SlugLog.i(TAG, "allowAutoPlayInNoWifi:" + allowAutoPlayInNoWifi);
            // The spinner starts visible and is hidden once onPrepared's posted runnable runs or
            // the error UI appears.
            loadingView = new ProgressBar(context);
            loadingView.setIndeterminateDrawable(SlugUtil.getDrawableResource(context, "ingame_sdk_loading_animation"));
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            videoWrapView.addView(loadingView, params);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMediaController() {
        try {
            SlugLog.i(TAG, "start initMediaController");
            LayoutParams params;
            // Failures in this inner block leave the rest of the controller fields null, and it is
            // only logged.
            try {
                playerControllerView = (LinearLayout)LayoutInflater.from(context).inflate(SlugUtil.getLayoutResource(context, "ingame_sdk_player_controller"), null);
                //开始暂停按钮
                startPauseBtnView = playerControllerView.findViewById(SlugUtil.getLayoutView(context, "startPauseBtn"));
                // Starts with the pause icon because playback is expected to start on its own.
                startPauseBtnView.setImageDrawable(SlugUtil.getDrawableResource(context,"ingame_sdk_pause"));
                startPauseBtnView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SlugLog.i(TAG, "videoview click:");
                        // Pausing shows the big replay button as a play overlay and stops the
                        // progress timer; starting hides it and restarts the timer. frontIsPlaying
                        // follows the user's choice.
                        if (mediaPlayer.isPlaying()) {
                            replayBtnView.setVisibility(View.VISIBLE);
                            mediaPlayer.pause();
                            startPauseBtnView.setImageDrawable(SlugUtil.getDrawableResource(context, "ingame_sdk_play"));
                            releasePlayTimeHandler();
                            frontIsPlaying = false;
                        } else {
                            replayBtnView.setVisibility(View.INVISIBLE);
                            mediaPlayer.start();
                            startPauseBtnView.setImageDrawable(SlugUtil.getDrawableResource(context, "ingame_sdk_pause"));
                            startPlayTimeHandler();
                            frontIsPlaying = true;
                        }
                    }
                });
                //当前播放时间
                currentPlayTimeView = playerControllerView.findViewById(SlugUtil.getLayoutView(context, "currentPlayTime"));
                //总时间
                totalTimeView = playerControllerView.findViewById(SlugUtil.getLayoutView(context, "totalTime"));
                //进度条
                progressBarView = playerControllerView.findViewById(SlugUtil.getLayoutView(context, "progressBar"));
                progressBarView.setThumb(SlugUtil.getDrawableResource(context, "ingame_sdk_player_seekbar_thumb"));
                progressBarView.setThumbOffset(0);
                progressBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags update the pending position and the time label; timer
                        // updates call setProgress and are ignored here.
                        if (fromUser) {
                            currentProgressPostion = progress;
                            // Progress is in milliseconds: 125000 gives 125 seconds, printed as
                            // 02:05.
                            currentPlayTimeView.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, (progress/ONE_SECOND) / 60, (progress/ONE_SECOND) % 60));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The seek happens once on release, not on every drag step.
                        mediaPlayer.seekTo(currentProgressPostion);
                    }
                });
                progressBarView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the SeekBar handle the touch itself.
                        return false;
                    }
                });
                //清晰度设置
                definitionView = playerControllerView.findViewById(SlugUtil.getLayoutView(context, "definition"));
                // The definition label is kept in the layout but never shown.
                definitionView.setVisibility(View.GONE);
                //全屏按钮
                fullScreenBtn = playerControllerView.findViewById(SlugUtil.getLayoutView(context, "fullScreenBtn"));
                if (isFullScreen) {
                    fullScreenBtn.setImageDrawable(SlugUtil.getDrawableResource(context,"ingame_sdk_exit_fullscreen"));
                } else {
                    fullScreenBtn.setImageDrawable(SlugUtil.getDrawableResource(context,"ingame_sdk_enter_fullscreen"));
                }
                fullScreenBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between inline and fullscreen by re-parenting videoWrapView,
                        // then resizes the texture for the new space.
                        try {
                            SlugLog.i(TAG, "start fullScreenBtn click");
                            if (isFullScreen) {
                                // Leaving fullscreen: restore the saved orientation and move the
                                // wrapper back under this view.
                                activity.setRequestedOrientation(requestedOrientation);
                                rootView.removeView(videoWrapView);
                                sVideo.addView(videoWrapView, requestedLayoutParams);
                                fullScreenBtn.setImageDrawable(SlugUtil.getDrawableResource(context,"ingame_sdk_enter_fullscreen"));
                                if (playerTitleView != null) {
                                    playerTitleView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Saved just before forcing landscape, so leaving fullscreen
                                // returns to whatever was set at that moment.
                                requestedOrientation = activity.getRequestedOrientation();
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                // A view must leave its old parent before addView, or the second
                                // parent rejects it.
                                sVideo.removeView(videoWrapView);
                                rootView.addView(videoWrapView, params);
                                fullScreenBtn.setImageDrawable(SlugUtil.getDrawableResource(context,"ingame_sdk_exit_fullscreen"));
                                if (playerTitleView != null) {
                                    playerTitleView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Flipped before the resize so setPlayerTextureViewLayout uses the new
                            // mode.
                            isFullScreen = !isFullScreen;
                            setPlayerTextureViewLayout();
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });
				// The controller is pinned to the bottom with a raw 30 pixel margin.
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.bottomMargin = 30;
                videoWrapView.addView(playerControllerView, params);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initSurfaceTextureListener() {
        try {
            SlugLog.i(TAG, "start initSurfaceTextureListener");
            // The surface only exists once the TextureView is attached and ready, so the player is
            // bound to it in this callback.
            playerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener(){
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        SlugLog.i(TAG, "start onSurfaceTextureAvailable");
                        // The Surface wraps the texture's SurfaceTexture, and the player renders
                        // into it.
                        playerSurface = new Surface(surface);
                        mediaPlayer.setSurface(playerSurface);
                        // If setVid already built a URL before the surface was ready, preparation
                        // starts here; otherwise setSrc or setVid starts it later.
                        if (videoUrl != null) {
                            mediaPlayer.setDataSource(videoUrl);
                            mediaPlayer.prepareAsync();
                        } else {
                            SlugLog.i(TAG, "start onSurfaceTextureAvailable mediaPlayer is:" + mediaPlayer + "; videoUrl is :" + videoUrl);
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, "onSurfaceTextureAvailable:" + e);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false tells TextureView not to release the SurfaceTexture on its
                    // own.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initMediaPlayer() {
        // Each MediaPlayer event is forwarded to the callBack field, which holds the real
        // behavior.
        try {
            SlugLog.i(TAG, "start initMediaPlayer");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        SlugLog.i(TAG, "mediaPlayer onCompletion");
                        // Counted before the callback, so a restarted loop already includes the
                        // finished pass.
                        playedTimes ++;
                        if (callBack != null) {
                            callBack.onCompleted(mp);
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        SlugLog.i(TAG, "start onPrepared");
                        if (mp != null) {
                            if (callBack != null) {
                                callBack.onPrepared(mp, true, true);
                            }
                            SlugLog.i(TAG, "onPrepared videoUrl is :" + videoUrl);
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    SlugLog.i(TAG, "mediaPlayer onError, what:"  + what + ";extra:" + extra);
                    if (callBack != null) {
                        callBack.onErrorFn(mp, what, extra);
                    }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    //此时能获取到宽高
                    try {
                        SlugLog.i(TAG, "onVideoSizeChanged: width:+" + width + ";height:" + height);
                        videoWidth = width;
                        videoHeight = height;
                        // Only the first report resizes the view; later sizes are stored but not
                        // applied.
                        if (!hasSetPlayerSize) {
                            hasSetPlayerSize = true;
                            // Posted so the layout change runs on the handler's thread rather than
                            // inside the player callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setPlayerTextureViewLayout();
                                }
                            });
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }

                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (callBack != null) {
                        callBack.onInfoChange(mp, what, extra);
                    }
                    // Returning false leaves info events unhandled at the MediaPlayer level.
                    return false;
                }
            });
            playerTextureView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SlugLog.i(TAG, "start onClick");
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Package-private and non-null from construction; each listener still checks it before
     * calling.
     */
    MediaPlayerCallBack callBack = new MediaPlayerCallBack() {
        @Override
        public void onPrepared(MediaPlayer mp, boolean autoPlay, boolean hasVideo) {
            try {
                SlugLog.i(TAG, "start onPrepared callBack");
                // With autoPlay true this reduces to Wi-Fi or prior consent, for example mobile
                // data with allowAutoPlayInNoWifi false goes to the else branch.
                if (SlugSDKMediaplayer.this.autoPlay && (isWifi(context) || (!isWifi(context) && allowAutoPlayInNoWifi))) {
                    sVideo.start();
                } else {
                    // Not playing, so onRestart will not resume; the replay button and a
                    // mobile-data tip wait for the user's tap.
                    frontIsPlaying = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            replayBtnView.setVisibility(View.VISIBLE);
                            playerTipsTextView.setVisibility(VISIBLE);
                            playerTipsTextView.setText("当前非WIFI网络环境，继续观看需要消耗流量");
                        }
                    });
                }

                //设置进度条
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Duration in milliseconds sets the seek bar range; 95000 shows a total of
                        // 01:35 and resets the current label to 00:00.
                        long totalTime = mp.getDuration();
                        progressBarView.setMax(((int)totalTime));
                        currentPlayTimeView.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, 0, 0));
                        totalTimeView.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, (totalTime/ONE_SECOND) / 60, (totalTime/ONE_SECOND) % 60));
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                });

                // The timer starts even when autoplay is held back, and simply reports the paused
                // position.
                startPlayTimeHandler();
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }

        @Override
        public void onInfoChange(MediaPlayer mp, int what, int extra) {
            SlugLog.i(TAG, "onInfoChange");
        }

        @Override
        public void onCompleted(MediaPlayer mp) {
            try {
                SlugLog.i(TAG, "start onCompleted");
                // runLoop restarts playback from 0 through reset, which also keeps playedTimes
                // rising.
                if (runLoop) {
                    sVideo.reset();
                } else {
                    SlugLog.i(TAG, "runLoop is false");
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }

        @Override
        public void onErrorFn(MediaPlayer mp, int what, int extra) {
            try {
                SlugLog.i(TAG, "start onErrorFn");
                // Error code -38 is only logged, and the failure UI is not shown for it.
                if (what == -38) {
                    SlugLog.e(TAG, "You need to call mediaPlayer's method in the onPrepared method ");
                    return;
                }
                // Shows the failure tip and replay button, and sets isPlayedFailed so the next
                // replay tap reloads the source.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.INVISIBLE);
                        playerTipsTextView.setText("播放失败，请重试");
                        playerTipsTextView.setVisibility(View.VISIBLE);
                        replayBtnView.setVisibility(View.VISIBLE);
                        isPlayedFailed = true;
                    }
                });
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    };

    /**
     * Any exception while reading the network type counts as not Wi-Fi, which holds back autoplay.
     */
    private boolean isWifi(Context context) {
        try {
            String type = SlugNetWork.getNetworkType(context);
            return type != null && type.equals("WIFI");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Sizes the texture view to the largest box with the video's aspect ratio inside the available
     * space, then forces a re-measure.
     */
    private void setPlayerTextureViewLayout() {
        try {
            SlugLog.i(TAG, "start setPlayerTextureViewLayout");
            if (videoHeight > 0 && videoWidth > 0) {
                int width, height, realWidth, realHeight;

                width = rootView.getWidth();
                height = rootView.getHeight();
                realWidth = sVideo.getWidth();
                realHeight = sVideo.getHeight();

                if (!isFullScreen) {
                    // fit the video inside the inline view, keeping its aspect ratio
                    int maxHeight = realHeight;
                    realHeight = realWidth * videoHeight / videoWidth;
                    if (realHeight > maxHeight) {
                        realWidth = videoWidth * maxHeight / videoHeight;
                        realHeight = maxHeight;
                    }
                } else {
                    // The decor view may still report portrait sizes before rotation applies, so
                    // the sides are swapped to make width the long side.
                    if (height > width) {
                        width = rootView.getHeight();
                        height = rootView.getWidth();
                    }

                    // Fill the height first: root 2340x1080 with video 1920x1080 gives width
                    // 1080*1920/1080 = 1920, which fits, so 1920x1080.
                    realWidth = height * videoWidth / videoHeight;
                    if (realWidth > width) {
                        realHeight = width * videoHeight / videoWidth;
                        realWidth = width;
                    } else {
                        realHeight = height;
                    }
                }

                SlugLog.i(TAG, "setPlayerTextureViewLayout: rootViewWidth:+" + width + ";rootViewHeight:" + height);
                SlugLog.i(TAG, "setPlayerTextureViewLayout: realWidth:+" + realWidth + ";realHeight:" + realHeight);
                SlugLog.i(TAG, "setPlayerTextureViewLayout: width:" + videoWidth + ";height:" + videoHeight);
                SlugLog.i(TAG, "setPlayerTextureViewLayout:svideo:" + sVideo.getWidth() + ";height:" + sVideo.getHeight());
                // Edits the existing params so the CENTER_IN_PARENT rule from initTextureView is
                // kept.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerTextureView.getLayoutParams();
                params.width = realWidth;
                params.height = realHeight;
                playerTextureView.setLayoutParams(params);
                // Makes the new size take effect at once rather than waiting for the parent's next
                // layout pass.
                forceViewMeasure();
            } else {
                SlugLog.e(TAG, "setPlayerTextureViewLayout error videoWidth is 0");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Returns false when the player is null or the query throws.
     */
    public boolean isPlaying() {
        try {
            SlugLog.i(TAG, "start isPlaying");
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return  false;
    }

    /**
     * Starts the player only; the play/pause icon, replay button and progress timer are not
     * updated here.
     */
    public void start() {
        try {
            SlugLog.i(TAG, "start player start");
            if (mediaPlayer != null) {
                SlugLog.i(TAG, "mediaPlayer start play");
                mediaPlayer.start();
            } else {
                SlugLog.i(TAG, "mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void pause() {
        try {
            SlugLog.i(TAG, "start player pause");
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Restarts from the beginning by seeking to 0; this is not MediaPlayer.reset and keeps the
     * prepared source.
     */
    public void reset() {
        try {
            SlugLog.i(TAG, "start player reset");
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            } else {
                SlugLog.i(TAG, "start player reset mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * MediaPlayer.reset returns the player to the idle state, which is needed before setDataSource
     * can be called again with the stored URL.
     */
    public void reloadVideo() {
        try {
            SlugLog.i(TAG, "start reloadVideo");
            if (mediaPlayer != null) {
                loadingView.setVisibility(View.VISIBLE);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }


    /**
     * Stores the URL and starts async preparation; a null URL leaves the player and the stored URL
     * untouched.
     */
    public void setSrc(String videoUrl) {
        try {
            SlugLog.i(TAG, "start setSrc");
            if (mediaPlayer != null && videoUrl != null) {
                this.videoUrl = videoUrl;
                mediaPlayer.setDataSource(this.videoUrl);
                mediaPlayer.prepareAsync();
            } else {
                SlugLog.e(TAG, "setSrc mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void setVid(String vid) {
        try {
            SlugLog.i(TAG, "start setVid");
            this.vid = vid;
            // The server base comes from the game.server system property with a built-in default,
            // and the query asks for JSON output for this vid.
            final String fetchUrl = System.getProperty("game.server", "https://h5vv.video.qq.com") + "/getinfo?vids=" + vid + "&platform=101001&charge=0&otype=json&defn=shd";

            // The request runs on a new thread; the player is prepared from there and onPrepared
            // drives the rest.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SlugUtil.requestGet(fetchUrl, new SlugUtil.RequestCallback() {
                        @Override
                        public String getParameter() throws IOException, SlugException {
                            return null;
                        }

                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void successCallback(InputStream inputStream) throws IOException, SlugException {
                            // Reads the whole body into one string; lines are joined without
                            // separators.
                            InputStreamReader inputStreamReader  = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            StringBuilder resultData = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                resultData.append(line);
                            }
                            bufferedReader.close();
                            inputStreamReader.close();

                            String dataText = resultData.toString();
                            if (dataText == null) {
                                SlugLog.e(TAG, "setVid response data is null");
                                return;
                            }
                            // Drops the "QZOutputJson=" prefix and the last character, for example
                            // a body of QZOutputJson={...}; leaves {...}.
                            String jsonText = dataText.substring("QZOutputJson=".length(), dataText.length() - 1);

                            JSONObject jsonData = null;
                            try {
                                jsonData = new JSONObject(jsonText);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            SlugLog.i(TAG, "jsonData:" + jsonData);
                            try {
                                // A non-zero exem value stops here without touching the player.
                                int vcode = jsonData.getInt("exem");
                                if (vcode != 0) {
                                    SlugLog.e(TAG, "setVid failed response data exem is :" + jsonData.getInt("exem"));
                                    return;
                                }
                            } catch (JSONException e) {
                                SlugLog.e(TAG, "setVid failed message :" + e);
                                return;
                            }

                            try {
                                // The URL is the first host from the first vi entry, then its file
                                // name, then the fvkey as the vkey query value.
                                JSONArray vlArray = jsonData.getJSONObject("vl").getJSONArray("vi");
                                JSONObject vlObject = vlArray.getJSONObject(0);
                                String ul = vlObject.getJSONObject("ul").getJSONArray("ui").getJSONObject(0).getString("url");
                                String fileName = vlObject.getString("fn");
                                String fvkey = vlObject.getString("fvkey");
                                videoUrl = ul + fileName + "?vkey=" + fvkey;
                                SlugLog.i(TAG, "videoUrl:" + videoUrl);
                                // The title is set through the handler rather than from this
                                // request callback.
                                if (playerTitleTextView != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            playerTitleTextView.setText(title);
                                        }
                                    });
                                }
                                if (mediaPlayer != null) {
                                    mediaPlayer.setDataSource(videoUrl);
                                    mediaPlayer.prepareAsync();
                                } else {
                                    SlugLog.e(TAG, "setSrc mediaPlayer is null");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            SlugLog.i(TAG, "resultData:" + resultData.toString());
                        }

                        @Override
                        public void failedCallback(String message) {
                            SlugLog.e(TAG, "setVid failed, message:" + message);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Decodes the text with SlugUtil.unicodeToString and stores it; it is shown when the next
     * setVid response arrives.
     */
    public void setTitle(String title) {
        try {
            String decode = SlugUtil.unicodeToString(title);
            SlugLog.i(TAG, "start setTitle title:" + title + ";decode:" + decode);
            this.title = decode;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void switchVid(String vid, String title) {
        // Stops current playback or resets the paused UI, returns the player to idle and zeroes
        // the progress UI, then loads the new vid. The title is stored as given, without
        // setTitle's decoding.
        try {
            SlugLog.i(TAG, "start switchVid");
            loadingView.setVisibility(View.VISIBLE);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                } else {
                    startPauseBtnView.setImageDrawable(SlugUtil.getDrawableResource(context, "ingame_sdk_pause"));
                    replayBtnView.setVisibility(View.INVISIBLE);
                }
                // The reset is required before setVid gives the player a new data source.
                mediaPlayer.reset();
                progressBarView.setMax(0);
                currentPlayTimeView.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, 0, 0));
                totalTimeView.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, 0, 0));
                frontIsPlaying = true;

                this.title = title;
                setVid(vid);
            } else {
                SlugLog.e(TAG, "switchVid mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void setAutoplay(String argument) {
        // Only the exact string "autoplay" changes anything; any other value leaves autoPlay as it
        // was, true from the start.
        try {
            SlugLog.i(TAG, "start setAutoplay");
            if (argument != null && argument.equals("autoplay")){
                this.autoPlay = true;
                frontIsPlaying = true;
            } else {
                SlugLog.e(TAG, "setSrc mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void setRunloop(String argument) {
        try {
            SlugLog.i(TAG, "start setRunloop");
            // Only the exact string "runloop" sets the flag; other values leave it unchanged.
            if (argument != null && argument.equals("runloop")) {
                this.runLoop = true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public int getCurrentPosition() {
        // Current position in milliseconds, or 0 when the player is null or the call throws.
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    public int getDuration() {
        try {
            SlugLog.i(TAG, "start getDuration");
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            } else {
                SlugLog.i(TAG, "start getDuration mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    /**
     * Adds whole finished loops to the current position: 2 loops of a 30000 ms video at 5000 ms
     * gives 65000.
     */
    public int getTotalPlayedTime() {
        try {
            SlugLog.i(TAG, "start getTotalPlayedTime");
            if (mediaPlayer != null) {
                return playedTimes * mediaPlayer.getDuration() + mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    /**
     * Releases the player and clears every pending runnable, including the progress timer and hide
     * timer, so none of them touch the player afterwards.
     */
    public void destroy() {
        try {
            SlugLog.i(TAG, "start Destroy");
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Stops the progress timer; safe to call when it is not running.
     */
    private void releasePlayTimeHandler() {
        try {
            SlugLog.i(TAG, "start releasePlayTimeHandler");
            if (playTimeRunnable != null) {
                handler.removeCallbacks(playTimeRunnable);
                playTimeRunnable = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Cancels any old timer first so only one loop runs, then updates the time label and seek bar
     * every second until released.
     */
    private void startPlayTimeHandler() {
        try {
            releasePlayTimeHandler();
            playTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mediaPlayer != null) {
                            long cur = mediaPlayer.getCurrentPosition();
                            // 65432 ms gives 65 seconds and shows 01:05; the seek bar gets the raw
                            // milliseconds.
                            currentPlayTimeView.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, (cur/ONE_SECOND)/60, (cur/ONE_SECOND)%60));
                            progressBarView.setProgress(((int)cur));
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                    // Re-posted outside the try, so an exception in one tick does not end the
                    // loop.
                    handler.postDelayed(this, ONE_SECOND);
                }
            };

            handler.postDelayed(playTimeRunnable, ONE_SECOND);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Keeps a single pending hide: each call cancels the previous one and waits a fresh five
     * seconds.
     */
    private void delayHidePlayerUi() {
        try {
            SlugLog.i(TAG, "start delayHideUi");
            if (hideUiRunnable != null) {
                handler.removeCallbacks(hideUiRunnable);
                hideUiRunnable = null;
            }

            hideUiRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (playerControllerView != null) {
                            playerControllerView.setVisibility(View.INVISIBLE);
                        }

                        if (playerTitleView != null) {
                            playerTitleView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            };

            handler.postDelayed(hideUiRunnable, 5 * ONE_SECOND);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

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
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        super.requestLayout();
    }

    /**
     * Measures this view at exactly its current size and lays it out in place, so changes inside
     * it, such as a new texture size or a re-parented wrapper, apply right away.
     */
    private void forceViewMeasure() {
        try {
            SlugLog.i(TAG, "start forceViewMeasure");
            if (sVideo == null) {
                SlugLog.i(TAG, "start MeasureSpec slugSDKVideo is null");
                return;
            }
            int width = MeasureSpec.makeMeasureSpec(sVideo.getWidth(), MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec(sVideo.getHeight(), MeasureSpec.EXACTLY);
            sVideo.measure(width, height);
            sVideo.layout(sVideo.getLeft(), sVideo.getTop(), sVideo.getRight(), sVideo.getBottom());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Reports the event as handled if either the normal view handling or the gesture dispatcher
     * handled it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHandle = super.onTouchEvent(event);
        if (mGestureDispatcher != null) {
            isHandle |= mGestureDispatcher.handleTouchEvent(event);
        }
        return isHandle;
    }

    public NativeGestureDispatcher getGestureDispatcher() {
        return mGestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher gestureDispatcher) {
        mGestureDispatcher = gestureDispatcher;
    }

    private class LocalReceiver extends BroadcastReceiver {
        /**
         * Acts only on broadcasts whose curActivityName matches the owning activity's toString
         * value, so other activities' lifecycle events are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SlugLog.i(TAG, "start LocalReceiver onReceive");
                if (intent.getAction().equals("broadcast.local.action")) {
                    String curActivity = intent.getStringExtra("curActivityName");
                    SlugLog.i(TAG, "LocalReceiver curactivity:" + activity.toString() + ";intent activity:" + curActivity);
                    if (curActivity.equals(activity.toString())) {
                        String lifecycle = intent.getStringExtra("lifecycle");
                        String params = intent.getStringExtra("params");
                        SlugLog.i(TAG, "LocalReceiver lifecycle:" + lifecycle);

                        switch (lifecycle) {
                            case "onRestart":
                                // Resumes only if the user's last intent was to play.
                                if (sVideo != null && frontIsPlaying) {
                                    sVideo.start();
                                }
                                break;
                            case "onStop":
                                if (sVideo != null && sVideo.isPlaying()) {
                                    sVideo.pause();
                                }
                                break;
                            case "onBackPressed":
                                // Destroys the player and drops the alias, so later onRestart or
                                // onStop events do nothing; the receiver stays registered until
                                // onDestroy.
                                if (sVideo != null) {
                                    sVideo.destroy();
                                    sVideo = null;
                                }
                                break;
                            case "onDestroy":
                                if (sVideo != null) {
                                    sVideo.destroy();
                                }
                                // Unregisters even when the player was already destroyed by
                                // onBackPressed.
                                localBroadcastManager.unregisterReceiver(localReceiver);
                                break;
                            case "onOrientationChanged": {
                                // Only "1" and "0" are acted on; other values and null are
                                // ignored.
                                if (params != null) {
                                    if (params.equals("1")) {
                                        orienChanged(1);
                                    } else if (params.equals("0")) {
                                        orienChanged(0);
                                    }
                                }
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
    /**
     * A 0 does nothing. A 1 sets sensor orientation, and in fullscreen then clicks the toggle,
     * whose exit path sets the orientation saved on entry, replacing the sensor setting.
     */
    private void orienChanged(int value) {
        try {
            SlugLog.i(TAG, "start orienChanged：" + value);
            if (value == 0) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (isFullScreen && fullScreenBtn != null) {
                fullScreenBtn.performClick();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Receives the player events forwarded by the listeners; the shown prepared listener passes
     * true for both flags, and the implementation here reads its own autoPlay field instead.
     */
    public interface MediaPlayerCallBack {

        void onPrepared(MediaPlayer mp, boolean autoPlay, boolean hasVideo);

        void onInfoChange(MediaPlayer mp, int what, int extra);

        void onCompleted(MediaPlayer mp);

        void onErrorFn(MediaPlayer mp, int what, int extra);
    }
}
