/*
 * Plays one video inside a FrameLayout and layers player controls on top of it. The view builds an
 * IPlayVideo engine from SlugConfig and only autoplays on a "WIFI" connection, or after the user
 * has agreed once. It adds the engine's video view, then stacks a controller bar, an optional
 * title bar, a definition picker, a loading spinner, a center replay button and a tip text over
 * it. Engine events arrive through one OnPlayListener and are posted onto playTimeHandler, which
 * also runs the one-second progress tick and the 5-second auto-hide. VideoInfo.setResourceFn has
 * to run before construction, because the constructor copies its drawables and later inflation
 * uses its ids. Shared flags such as isPlaying, prepared, enterBackground, isPlayingBeforePause
 * and isPlayedFailed decide what each tap, lifecycle call or prepare event does.
 */
package com.tencent.slugsdk.stable.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.model.IPlayVideo;
import com.tencent.slugsdk.model.PlayVideo;
import com.tencent.slugsdk.model.VideoParam;
import com.tencent.slugsdk.stable.webview.adapter.DefinitionItemAdapter;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoPlayerView extends FrameLayout {

    private static final String TAG = "VideoPlayerView";
    /**
     * Milliseconds per second; it converts engine millisecond values into minutes and seconds, and
     * it is also the period of the progress tick.
     */
    private static final int ONE_SECOND = 1000;
    /**
     * Zero-padded minutes and seconds; minutes are never folded into hours, so 6,000,000 ms prints
     * as 100:00.
     */
    private static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    private ImageView startPauseBtn = null;
    private SeekBar progressBar = null;
    private TextView currentPlayTime = null;
    private TextView totalTime = null;
    private TextView definition = null;
    /**
     * Bound to the looper of the thread that constructs the view; it runs the progress tick, the
     * auto-hide and every view update posted from engine callbacks.
     */
    private Handler playTimeHandler = new Handler();
    /**
     * The scheduled progress tick, or null when none is scheduled; startPlayTimeHandler and
     * releasePlayTimeHandler keep this field in step with the handler queue.
     */
    private Runnable playTimeRunnable = null;
    /**
     * Non-null only while an auto-hide is pending, which lets delayHideUi keep at most one
     * scheduled.
     */
    private Runnable hideUiRunnable = null;
    /**
     * Flipped only by the start/pause button; while false, video taps are ignored and pause()
     * skips the toggle.
     */
    private boolean isPlaying = false;
    private Activity context = null;
    /**
     * Overlays are null whenever they are detached; release, reload and onError each remove them
     * and null them.
     */
    private LinearLayout playerController = null;
    private LinearLayout playerTitle = null;
    private FrameLayout playerDefinition = null;
    /**
     * Current display mode; reload resets it to the mode the view was created with.
     */
    private boolean fullscreen = false;
    /**
     * Playback intent: onPrepare autoplays only when this is true, pause() saves isPlaying into
     * it, and start() resumes only when it is true.
     */
    private boolean isPlayingBeforePause = true;
    private IPlayVideo playVideo;
    private VideoPlayerCallback callback;
    private ImageView fullScreenBtn = null;
    /**
     * The mode passed to the constructor; when it is true, the fullscreen button and the back
     * button close the player instead of toggling the mode.
     */
    private boolean isFullscreenBeforeSwitch = false;
    /**
     * The activity window's decor view; release removes this view from it.
     */
    private ViewGroup decorView = null;
    private ProgressBar loading = null;
    /**
     * Seek target in milliseconds; it is written while the user drags and read when the drag ends.
     */
    private int currentPostion = 0;
    /**
     * Index into defnInfos of the active definition, or -1 when none is known.
     */
    private int selectedPostion = -1;
    private List<String> defnInfos = null;
    private ListView definitionList = null;
    private DefinitionItemAdapter definitionItemAdapter = null;
    /**
     * Set by pause() and cleared by start(); it makes repeated calls to either one harmless and
     * makes onPrepare defer.
     */
    private boolean enterBackground = false;
    /**
     * The center button covers three states: the off-Wi-Fi prompt, a paused video and a failed
     * load.
     */
    private ImageView replayBtn = null;
    /**
     * Set after the first playback setup finishes; until then the replay button and reload start
     * that first playback instead of toggling.
     */
    private boolean initedMediaPlayer = false;
    /**
     * Set on the first net-info update, so the definition panel is built automatically only once
     * for this view.
     */
    private boolean addedPlayerDefinition = false;
    /**
     * Engine settings read from SlugConfig by initSupperPlayer; every VideoParam built later
     * reuses PLAT_FORM.
     */
    private String APP_KEY;
    private int PLAT_FORM;
    private String STDFROM;
    private static boolean initedSupperPlayer = false;
    /**
     * Static copies taken from VideoInfo in each constructor, so all instances share the latest
     * copy.
     */
    private static Drawable playDrawable;
    private static Drawable pauseDrawable;
    private static Drawable enterFullscreenDrawable;
    private static Drawable exitFullscreenDrawable;
    private static Drawable progressDrawable;
    private static Drawable loadingDrawable;
    private static Drawable replayDrawable;
    /**
     * One TextView reused for both the off-Wi-Fi prompt and the failure message; it is removed
     * before playback starts.
     */
    private TextView playerTipsText = null;
    /**
     * Definition requested in every VideoParam built here.
     */
    private final String VIDEO_DEFINE = "shd";
    private static boolean allowAutoPlayInNoWifi = false; //非wifi下是否自动播放
    private String currentVid = null;
    private String currentTitle = null;
    /**
     * Set by onError; it makes the next replay tap call reload instead of resuming.
     */
    private boolean isPlayedFailed = false;
    private boolean isPortraitFullscreen = false; // 全屏的时候是否是竖屏的
    /**
     * True once onPrepare has run in the foreground; it is reset before each play request.
     */
    private boolean prepared = false;
    /**
     * True when onPrepare arrived while in the background; start() clears it and calls the saved
     * listener's onPrepare again.
     */
    private boolean prepareDeferred = false;
    /**
     * The listener registered with the engine, kept so that start() can call its onPrepare again.
     */
    private IPlayVideo.OnPlayListener playListener = null;


    /**
     * Builds the view for one video in this order: copy the shared drawables, find the decor view,
     * set up the engine, then add the hidden replay button. It then plays at once or, off Wi-Fi
     * without earlier consent, shows the replay button with a data-usage tip and waits for a tap.
     * contextRef is read twice and must still hold the activity; any exception is logged and can
     * leave the view partly built.
     */
    public VideoPlayerView(WeakReference<Activity> contextRef, String vid, String title, boolean startFullscreen, VideoPlayerCallback callback) {
        super(contextRef.get());
        try {
            SlugLog.i(TAG, "new VideoPlayerView, vid:" + vid + "; title:" + title);
            context = contextRef.get();
            currentVid = vid;
            currentTitle = title;
            this.callback = callback;
            setBackgroundColor(Color.BLACK);

            // The class lock keeps two constructors from interleaving their copies of the seven
            // drawables; a null in VideoInfo leaves that image empty.
            synchronized (VideoPlayerView.class) {
                playDrawable = VideoInfo.playDrawable;
                pauseDrawable = VideoInfo.pauseDrawable;
                enterFullscreenDrawable = VideoInfo.enterFullscreenDrawable;
                exitFullscreenDrawable = VideoInfo.exitFullscreenDrawable;
                progressDrawable = VideoInfo.progressDrawable;
                loadingDrawable = VideoInfo.loadingDrawable;
                replayDrawable = VideoInfo.replayDrawable;
            }
            // getWindow() needs a live activity; release later detaches this view from this same
            // decor view.
            decorView = ((ViewGroup) context.getWindow().getDecorView());

            fullscreen = startFullscreen;
            isFullscreenBeforeSwitch = startFullscreen;
            // An empty key in the config leaves playVideo null, and addMediaPlayer then returns
            // without adding any video.
            initSupperPlayer(context);
            replayBtn = new ImageView(context);
            replayBtn.setImageDrawable(replayDrawable);
            // After onError the tap reloads the same video. After the first playback it acts as
            // the start/pause button. At the off-Wi-Fi prompt it records consent and starts the
            // first playback.
            replayBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        replayBtn.setVisibility(View.INVISIBLE);
                        if (isPlayedFailed) {
                            reload(currentVid, currentTitle);
                        } else {
                            if (initedMediaPlayer) {
                                startPauseBtn.performClick();
                            } else {
                                // Static, so later views in this process skip the off-Wi-Fi prompt
                                // as well.
                                allowAutoPlayInNoWifi = true;
                                playerTipsText.setVisibility(View.GONE);
                                VideoPlayerView.this.removeView(playerTipsText);
                                initCustomMediaPlayer(currentVid, currentTitle);
                            }
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            // An 80 dp square, centered over the video.
            FrameLayout.LayoutParams replayBtnLayoutParams = new FrameLayout.LayoutParams(SlugUtil.dp2px(context, 80), SlugUtil.dp2px(context, 80));
            replayBtnLayoutParams.gravity = Gravity.CENTER;
            addView(replayBtn, replayBtnLayoutParams);
            replayBtn.setVisibility(INVISIBLE);
            SlugLog.i(TAG, "replayBtn position, leftMargin:" + replayBtnLayoutParams.leftMargin
                    + ";topMargin:" + replayBtnLayoutParams.topMargin + "width:"
                    + replayBtnLayoutParams.width + ";height:" + replayBtnLayoutParams.height
                    + ";getwidth:" + replayBtn.getWidth() + ";getHeight:" + replayBtn.getHeight());

            playerTipsText = new TextView(context);
            playerTipsText.setTextColor(Color.rgb(230, 231, 232));
            // A missing network type or a non-Wi-Fi one makes isWifi false, so playback waits for
            // the replay tap unless consent was already given.
            if (!isWifi(context) && !allowAutoPlayInNoWifi) {
                replayBtn.setVisibility(VISIBLE);
                playerTipsText.setVisibility(VISIBLE);
                playerTipsText.setText("当前非WIFI网络环境，继续观看需要消耗流量");
                playerTipsText.setTextSize(12);
                playerTipsText.setGravity(Gravity.CENTER);
                playerTipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                FrameLayout.LayoutParams playerTipsTextLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                playerTipsTextLayoutParams.gravity = Gravity.CENTER;
                // The 70 dp top margin places the tip below the centered 80 dp button.
                playerTipsTextLayoutParams.topMargin = SlugUtil.dp2px(context, 70);
                addView(playerTipsText, playerTipsTextLayoutParams);
            } else {
                initCustomMediaPlayer(vid, title);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * True only when SlugNetWork reports exactly "WIFI"; a null type or any exception gives false.
     */
    private boolean isWifi(Context context) {
        try {
            String networkType = SlugNetWork.getNetworkType(context);
            if (networkType != null) {
                if (networkType.equals("WIFI")) {
                    return true;
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Creates and initializes the engine from SlugConfig values. An empty key or stdfrom value
     * returns before playVideo is assigned, so it stays null and later playback calls do nothing.
     */
    private void initSupperPlayer(Context context) {
        try {
            SlugLog.i(TAG, "start initSupperPlayer");
            if (initedSupperPlayer == false) {
                APP_KEY = SlugConfig.getInstance().getVideoKey();
                PLAT_FORM = SlugConfig.getInstance().getVideoPlatForm();
                STDFROM = SlugConfig.getInstance().getVideoStdForm();
                SlugLog.i(TAG, "start initSupperPlayer，PLAT_FORM：" + PLAT_FORM);
                if (SlugUtil.strIsEmpty(APP_KEY) || SlugUtil.strIsEmpty(STDFROM)) {
                    SlugLog.e(TAG, "video APP_KEY or STDFROM is empty");
                    return;
                }
                playVideo = new PlayVideo();
                playVideo.setMode(1);
                playVideo.init(context, PLAT_FORM, STDFROM, APP_KEY);
            } else {
                SlugLog.i(TAG, "SupperPlayer is inited");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Starts the first playback: it creates the spinner, runs addMediaPlayer and, in fullscreen,
     * adds the title. initedMediaPlayer is set only afterwards, and onPrepare autoplays only once
     * it is true; isPlayingBeforePause is forced true so the prepared video starts.
     */
    private void initCustomMediaPlayer(String vid, String title) {
        try {
            SlugLog.i(TAG, "start initCustomMediaPlayer");
            // The spinner has to exist before addMediaPlayer runs, because its startLoading posts
            // an addView of this spinner.
            loading = new ProgressBar(context);
            loading.setIndeterminateDrawable(loadingDrawable);
            addMediaPlayer(vid, title);
            if (fullscreen == true) {
                addPlayerTitle(title);
            }
            initedMediaPlayer = true;
            isPlayingBeforePause = true;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    // 释放资源，回收
    public void release() {
        try {
            // 停止定时器任务，释放资源
            releasePlayTimeHandler();

            // The engine is released before its view is removed; the playVideo reference itself is
            // kept.
            if (playVideo != null) {
                playVideo.release();
            }

            if (playVideo != null && playVideo.getView() != null) {
                removeView(playVideo.getView());
            }

            if (playerController != null) {
                removeView(playerController);
                playerController = null;
            }

            if (null != loading) {
                removeView(loading);
            }
            loading = null;

            if (playerTitle != null) {
                removeView(playerTitle);
                playerTitle = null;
            }
            // Definition state is cleared the same way reload and onError clear it.
            definitionList = null;

            if (playerDefinition != null) {
                removeView(playerDefinition);
                playerDefinition = null;
            }
            defnInfos = null;
            definitionItemAdapter = null;
            selectedPostion = -1;

            // This only has an effect when the view is a direct child of the decor view.
            decorView.removeView(this);
            // The callback runs after the view is detached and before the activity reference is
            // dropped.
            if (callback != null) {
                callback.onViewFinish();
            }

            if (context != null) {
                context = null;
            }

            // Clears every pending runnable on the handler, not just the tick, including the
            // auto-hide and any posted engine updates.
            if (playTimeHandler != null) {
                playTimeHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Inflates the controller bar, pins it 20 pixels (not dp) above the bottom and schedules its
     * auto-hide.
     */
    private void addPlayerUI(String title, boolean isWifi) {
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = 20;
            playerController = getPlayerUi(isWifi, title);
            addView(playerController, layoutParams);
            delayHideUi();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Inflates the title bar 32 pixels below the top. Its back button closes a view that was
     * created fullscreen. Otherwise it clicks the fullscreen button, which leaves fullscreen
     * because the title only exists in that mode.
     */
    private void addPlayerTitle(final String title) {
        try {
            playerTitle = (LinearLayout) LayoutInflater.from(context).inflate(VideoInfo.layoutPlayerTitle, null);
            TextView titleText = (TextView) playerTitle.findViewById(VideoInfo.videoTitle);
            titleText.setText(title);
            playerTitle.findViewById(VideoInfo.backBtn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        if (isFullscreenBeforeSwitch) {
                            release();
                        } else {
                            fullScreenBtn.performClick();
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP;
            layoutParams.topMargin = 32;
            addView(playerTitle, layoutParams);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Changes only the title text, not the whole bar; INVISIBLE keeps its layout space. Does
     * nothing when no title bar is attached, as in windowed mode.
     */
    public void setTitleVisible(boolean isVisible) {
        try {
            if (playerTitle != null) {
                TextView titleText = (TextView) playerTitle.findViewById(VideoInfo.videoTitle);
                int visibleValue = isVisible ? View.VISIBLE : View.INVISIBLE;
                if (titleText != null) {
                    titleText.setVisibility(visibleValue);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * orien is compared with the Surface rotation constants. A view switched into fullscreen
     * leaves it on any rotation other than ROTATION_0, through the same button click a user tap
     * makes, so onSwitchMode fires too.
     */
    public void orienChanged(int orien) {
        try {
            SlugLog.i(TAG, "orienChanged:" + orien);
            if (isFullscreenBeforeSwitch) {
                // 进入全屏，无论如何旋转屏幕都无效，并且不做处理
                return;
            }
            if (fullscreen == true && orien != Surface.ROTATION_0) {
                // 当前处于全屏模式并且屏幕发生旋转，退出全屏
                fullScreenBtn.performClick();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Shows the definition picker and builds it the first time. The first build adds the panel
     * INVISIBLE, so the automatic call from onNetInfoUpdate only prepares it and a later call from
     * the definition label shows it. Nothing happens while defnInfos is null.
     */
    private void addPlayerDefinition() {
        try {
            SlugLog.i(TAG, "start addPlayerDefinition");
            if (defnInfos != null) {
                if (playerDefinition != null && definitionList != null) {
                    // 已经添加过了，不需要重复添加
                    SlugLog.i(TAG, "addPlayerDefinition notifyDataSetChanged" + defnInfos.toString() + ";selectedPostion:" + selectedPostion);
                    if (definitionItemAdapter != null) {
                        definitionItemAdapter.notifyDataSetChanged();
                        definitionItemAdapter.setSelectedItem(selectedPostion);
                    }
                    playerDefinition.setVisibility(View.VISIBLE);
                } else {
                    // 未添加过，需要添加到界面
                    SlugLog.i(TAG, "addPlayerDefinition defnInfos" + defnInfos.toString());
                    definitionItemAdapter = new DefinitionItemAdapter(context, selectedPostion, defnInfos);
                    playerDefinition = (FrameLayout) LayoutInflater.from(context).inflate(VideoInfo.layoutPlayerDefinition, null);
                    playerDefinition.setVisibility(INVISIBLE);
                    definitionList = ((ListView) playerDefinition.findViewById(VideoInfo.definitionList));
                    definitionList.setAdapter(definitionItemAdapter);
                    // Width is fixed when the panel is built: 240 dp if fullscreen at that moment,
                    // else 160 dp. Switching mode later does not resize it.
                    LayoutParams playerDefinitionParams = new LayoutParams(fullscreen ? SlugUtil.dp2px(context, 240) : SlugUtil
                            .dp2px(context, 160), ViewGroup.LayoutParams.MATCH_PARENT);
                    playerDefinitionParams.gravity = Gravity.RIGHT;
                    addView(playerDefinition, playerDefinitionParams);
                    definitionItemAdapter.setSelectedItem(selectedPostion);
                    // The adapter's own selection callback sets the label to the full name; the
                    // item click below shortens it.
                    definitionItemAdapter.setListener(new DefinitionItemAdapter.OnSelectListener() {
                        @Override
                        public void onSelect(@NonNull String definitionName) {
                            definition.setText(definitionName);
                        }
                    });
                    // Switches the engine to the picked name and shows its first two characters,
                    // so "abcd" shows "ab"; a shorter name throws and is logged. It then stores
                    // the index and hides the panel.
                    definitionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                String getDefName = defnInfos.get(position);
                                SlugLog.i(TAG, "getDefName:" + getDefName + ";position:" + position);
                                playVideo.switchDefinition(getDefName);
                                definition.setText(getDefName.substring(0, 2));
                                selectedPostion = position;
                                definitionItemAdapter.setSelectedItem(position);
                                playerDefinition.setVisibility(INVISIBLE);
                                // Marks playback as wanted, so a later onPrepare autoplays.
                                isPlayingBeforePause = true;
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Hides the controller and title after 5000 ms. At most one hide is pending: a call while one
     * is waiting does not push it back, so taps during the wait still hide the bar at the first
     * deadline.
     */
    private void delayHideUi() {
        try {
            if (hideUiRunnable == null) {
                hideUiRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (playerController != null) {
                                playerController.setVisibility(GONE);
                            }

                            if (playerTitle != null) {
                                playerTitle.setVisibility(GONE);
                            }
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }

                        // Cleared after running, so the next call can schedule a new hide.
                        hideUiRunnable = null;
                    }
                };
                playTimeHandler.postDelayed(hideUiRunnable, 5000);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Plays a new or repeated video in this view. Before the first playback it starts only on
     * Wi-Fi and otherwise returns with the prompt still shown. After that it resets mode, timers,
     * overlays and definition state, resets the engine and requests the new vid. It then rebuilds
     * the controller and, in fullscreen, the title.
     */
    public void reload(String vid, String title) {
        try {
            SlugLog.i(TAG, "reload, vid:" + vid + "; title:" + title);
            currentVid = vid;
            currentTitle = title;
            boolean isWifi = isWifi(context);
            if (isPlayedFailed) {
                // 点重试按钮不管是否是wifi都播放
                playerTipsText.setVisibility(View.GONE);
                removeView(playerTipsText);
                isPlayedFailed = false;
            }
            if (!initedMediaPlayer) {
                // 没有播放过，直接调用正常播放流程
                if (isWifi) {
                    replayBtn.setVisibility(View.INVISIBLE);
                    playerTipsText.setVisibility(View.GONE);
                    removeView(playerTipsText);
                    initCustomMediaPlayer(vid, title);
                }
                return;
            }
            // Returns to the constructor's mode and marks playback as wanted, so the new video
            // autoplays once prepared.
            isPlayingBeforePause = true;
            fullscreen = isFullscreenBeforeSwitch;
            isPlaying = false;
            // 停止定时器任务，释放资源
            releasePlayTimeHandler();

            if (playerController != null) {
                removeView(playerController);
                playerController = null;
            }

            // The spinner object is kept, so the listener's startLoading can add it again.
            removeView(loading);

            if (playerTitle != null) {
                removeView(playerTitle);
                playerTitle = null;
            }
            definitionList = null;

            if (playerDefinition != null) {
                removeView(playerDefinition);
                playerDefinition = null;
            }
            defnInfos = null;
            definitionItemAdapter = null;
            selectedPostion = -1;
            replayBtn.setVisibility(View.INVISIBLE);
            if (playVideo != null) {
                playVideo.reset();
                // Flags are cleared before play, so the next onPrepare starts from a clean state.
                prepared = false;
                prepareDeferred = false;
                VideoParam param = new VideoParam();
                param.vid = vid;
                param.platform = PLAT_FORM;
                param.videoDefine = VIDEO_DEFINE;
                playVideo.play(context, param);
            }
            // Rebuilding the controller finds startPauseBtn, progressBar and the time labels
            // again, so the tick and the listener update the new bar.
            addPlayerUI(title, isWifi);
            if (fullscreen) {
                addPlayerTitle(title);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    // 进入后台，暂停播放
    public void pause() {
        try {
            // Before prepare the saved intent is left alone (true after setup), so a prepare that
            // arrives in the background still autoplays after start().
            if (!enterBackground) {
                if (prepared) {
                    isPlayingBeforePause = isPlaying;
                }
                if (isPlaying) {
                    // The click pauses the engine, stops the tick and flips isPlaying to false.
                    startPauseBtn.performClick();
                }
                enterBackground = true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    // 恢复到前台，继续播放
    public void start() {
        try {
            if (enterBackground) {
                // Resumes only if playback was running at pause time and the video had been
                // prepared.
                if (isPlayingBeforePause && prepared) {
                    startPauseBtn.performClick();
                }
                enterBackground = false;
                // enterBackground is cleared first, because the replayed onPrepare would otherwise
                // defer again.
                if (prepareDeferred && playListener != null) {
                    prepareDeferred = false;
                    playListener.onPrepare();
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Connects the engine to this view. It registers the listener, shows the spinner and requests
     * vid. It puts the engine's video view beneath all overlays, makes taps on it reveal the
     * controls and adds the controller bar. Returns without effect when playVideo is null.
     */
    public void addMediaPlayer(String vid, final String title) {
        try {
            SlugLog.i(TAG, "start addMediaPlayer");
            boolean isWifi = isWifi(context);
            if (playVideo == null) {
                return;
            }
            playVideo.createPlayVideo(context);
            playVideo.setPlayListener(playListener = new IPlayVideo.OnPlayListener() {
                @Override
                public void onPrepare() {
                    try {
                        SlugLog.i(TAG, "start onVideoPrepared");
                        // If the video becomes ready while the app is in the background, it is not
                        // started there; start() runs this preparation again once the app resumes.
                        if (enterBackground) {
                            // 如果进入后台，则不播放了
                            prepareDeferred = true;
                            return;
                        }
                        // Only a prepare in the foreground counts; pause() and start() both read
                        // this flag.
                        prepared = true;
                        // The autoplay path; the other branch leaves the video stopped, with the
                        // replay button as a start prompt.
                        if (isPlayingBeforePause && initedMediaPlayer == true) {
                            // 播放前需要开始播放
                            playVideo.start();
                            isPlaying = true;
                            // Duration and spinner removal are posted like every other view update
                            // from the engine.
                            playTimeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        long duration = playVideo.getDurationMs();
                                        progressBar.setMax((int) duration);
                                        // 设置时长
                                        totalTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, duration / ONE_SECOND / 60, duration / ONE_SECOND % 60));
                                        removeView(loading);
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                            });
                            // 更新进度条
                            startPlayTimeHandler();
                        } else {
                            //非播放前状态
                            playTimeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        long duration = playVideo.getDurationMs();
                                        progressBar.setMax((int) duration);
                                        // 设置时长
                                        totalTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, duration / ONE_SECOND / 60, duration / ONE_SECOND % 60));
                                        removeView(loading);
                                        // Controls are hidden so only the replay button shows;
                                        // tapping it clicks startPauseBtn, which starts playback
                                        // because isPlaying is still false.
                                        if (playerController != null) {
                                            playerController.setVisibility(GONE);
                                        }

                                        if (playerTitle != null) {
                                            playerTitle.setVisibility(GONE);
                                        }
                                        replayBtn.setVisibility(VISIBLE); // 显示重试按钮
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onError(int errorCode) {
                    // Tears down the controls, spinner, title and definition panel, then shows the
                    // retry prompt. isPlayedFailed makes the next replay tap call reload.
                    playTimeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (playerController != null) {
                                    removeView(playerController);
                                    playerController = null;
                                }

                                if (null != loading) {
                                    removeView(loading);
                                }

                                if (playerTitle != null) {
                                    removeView(playerTitle);
                                    playerTitle = null;
                                }
                                definitionList = null;

                                if (playerDefinition != null) {
                                    removeView(playerDefinition);
                                    playerDefinition = null;
                                }
                                replayBtn.setVisibility(VISIBLE); // 显示重试按钮
                                playerTipsText.setVisibility(View.VISIBLE);
                                playerTipsText.setText("播放失败，请重试");
                                playerTipsText.setTextSize(12);
                                playerTipsText.setGravity(Gravity.CENTER);
                                playerTipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                FrameLayout.LayoutParams playerTipsTextLayoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                playerTipsTextLayoutParams.gravity = Gravity.CENTER;
                                playerTipsTextLayoutParams.topMargin = SlugUtil.dp2px(context, 70);
                                // Same placement as the off-Wi-Fi tip: below the centered replay
                                // button.
                                addView(playerTipsText, playerTipsTextLayoutParams);
                                isPlayedFailed = true;
                            } catch (Exception e) {
                                SlugLog.e(TAG, "setOnErrorListener:" + e);
                            }
                        }
                    });
                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }

                @Override
                public void onNetInfoUpdate(final List<String> definitions, final String currentDef) {
                    try {
                        SlugLog.i(TAG, "start onTVideoNetInfoUpdate");
                        // Stored before the post, so a tap on the definition label can already
                        // read the list.
                        defnInfos = definitions;
                        playTimeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    definition.setText(currentDef.substring(0, 2));
                                    definition.setVisibility(VISIBLE);
                                    if (defnInfos != null) {
                                        // Case-insensitive match where the last match wins:
                                        // ["a","B","b"] with "b" gives index 2. With no match the
                                        // previous index stays.
                                        for (int i = 0; i < defnInfos.size(); i++) {
                                            if (defnInfos.get(i).equalsIgnoreCase(currentDef)) {
                                                selectedPostion = i;
                                            }
                                        }
                                    } else {
                                        SlugLog.e(TAG, "defnInfos is null");
                                    }
                                    SlugLog.i(TAG, "onTVideoNetInfoUpdate selectedPostion:" + selectedPostion);
                                    if (addedPlayerDefinition == false) {
                                        addedPlayerDefinition = true;
                                        addPlayerDefinition();
                                    }
                                } catch (Exception e) {
                                    SlugLog.e(TAG, "setOnTVideoNetInfoUpdateListener error:" + e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }

                @Override
                public void onPlayInfoUpdate(int code) {
                    try {
                        // 3 开始加载，1 加载完成
                        switch (code) {
                            case 3:
                                startLoading();
                                break;
                            case 1:
                                finishLoading();
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }


            });

            // The spinner stays until onPrepare or a load-complete code removes it.
            startLoading();
            // Reset before play, so a prepare for this request is what sets them.
            prepared = false;
            prepareDeferred = false;

            VideoParam param = new VideoParam();
            param.vid = vid;
            param.platform = PLAT_FORM;
            param.videoDefine = VIDEO_DEFINE;
            playVideo.play(context, param);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            View videoView = playVideo.getView();
            if (videoView != null) {
                // Index 0 puts the video beneath the replay button, the tip and every overlay
                // added later.
                addView(videoView, 0, layoutParams);
                SlugLog.i(TAG, "videoView index:" + indexOfChild(videoView));
            }

            // Taps reveal the controller and title, start an auto-hide if none is pending, and
            // close the definition panel.
            videoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!isPlaying) {
                            // 暂停的时候，点击不响应
                            return;
                        }
                        if (playerController != null) {
                            playerController.setVisibility(VISIBLE);
                        }

                        if (playerTitle != null) {
                            playerTitle.setVisibility(VISIBLE);
                        }
                        delayHideUi();
                        if (playerDefinition != null) {
                            playerDefinition.setVisibility(GONE);
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            // Added after the video view, so the bar draws above it.
            addPlayerUI(title, isWifi);

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Removes and then re-adds the spinner centered, so repeated loading codes never attach it
     * twice. It is posted so the view change runs on the handler's thread.
     */
    private void startLoading() {
        try {
            SlugLog.i(TAG, "start startLoading");
            playTimeHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        removeView(loading);
                        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        addView(loading, lp);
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
     * The removal is posted too, so it runs after any startLoading posted before it.
     */
    private void finishLoading() {
        try {
            SlugLog.i(TAG, "start finishLoading");
            playTimeHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeView(loading);
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Cancels only the progress tick; the auto-hide and other posted runnables stay queued.
     */
    private void releasePlayTimeHandler() {
        try {
            SlugLog.i(TAG, "start releasePlayTimeHandler");
            if (playTimeHandler != null && playTimeRunnable != null) {
                try {
                    playTimeHandler.removeCallbacks(playTimeRunnable);
                    playTimeRunnable = null;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Replaces any running tick with a new one. It first fires after one second and then reposts
     * itself every ONE_SECOND, copying the engine position into the time label and the SeekBar.
     */
    private void startPlayTimeHandler() {
        try {
            // 先停止正在执行的timehandler任务，然后重新开启
            releasePlayTimeHandler();
            playTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        long currentPosition = playVideo.getCurrentPositionMs();
                        // For 61500 ms: 61 seconds gives 01:01.
                        currentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, currentPosition / ONE_SECOND / 60, currentPosition / ONE_SECOND % 60));
                        progressBar.setProgress((int) currentPosition);
                        // Reposting keeps the loop going; releasePlayTimeHandler ends it, since
                        // the field still points to this runnable.
                        playTimeHandler.postDelayed(this, ONE_SECOND);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            };
            playTimeHandler.postDelayed(playTimeRunnable, ONE_SECOND);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Widens the view's touch area by extra pixels on each side: a hit rect of (10,10,50,50) with
     * extra 3 becomes (7,7,53,53). The rect is taken in the parent's coordinates at call time, and
     * the parent keeps only this one delegate.
     */
    private void setTouchDelegate(View view, int extra) {
        try {
            SlugLog.i(TAG, "start setTouchDelegate");
            View parent = (View) view.getParent();
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.top -= extra;
            rect.bottom += extra;
            rect.left -= extra;
            rect.right += extra;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Inflates the controller bar and connects its start/pause button, SeekBar, definition label
     * and fullscreen button, storing those children in fields that the listener and timers use.
     * The inner catch still returns a partly connected bar if a lookup fails; the outer catch
     * returns null if inflation fails.
     */
    private LinearLayout getPlayerUi(final boolean isWifi, final String title) {
        try {
            SlugLog.i(TAG, "start getPlayerUi");
            // This local shadows the field; the start/pause handler hides this instance, which
            // addPlayerUI also stores in the field.
            LinearLayout playerController = (LinearLayout) LayoutInflater.from(context).inflate(VideoInfo.layoutPlayerController, null);
            try {
                startPauseBtn = playerController.findViewById(VideoInfo.startPauseBtn);
                // Starts with the pause icon to match autoplay.
                startPauseBtn.setImageDrawable(pauseDrawable);
                startPauseBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SlugLog.i(TAG, "start startPauseBtn click");
                            // Pausing shows the center replay button as a resume control and hides
                            // every overlay. Resuming hides that button and restarts the tick. On
                            // both paths isPlaying is flipped afterwards.
                            if (isPlaying) {
                                replayBtn.setVisibility(View.VISIBLE);
                                playVideo.pause();
                                startPauseBtn.setImageDrawable(playDrawable);
                                releasePlayTimeHandler();
                                if (playerController != null) {
                                    playerController.setVisibility(GONE);
                                }

                                if (playerTitle != null) {
                                    playerTitle.setVisibility(GONE);
                                }

                                if (playerDefinition != null) {
                                    playerDefinition.setVisibility(GONE);
                                }
                            } else {
                                replayBtn.setVisibility(View.INVISIBLE);
                                playVideo.start();
                                startPauseBtn.setImageDrawable(pauseDrawable);
                                startPlayTimeHandler();
                                isPlayingBeforePause = true;
                            }
                            isPlaying = !isPlaying;
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                currentPlayTime = playerController.findViewById(VideoInfo.currentPlayTime);
                totalTime = playerController.findViewById(VideoInfo.totalTime);
                progressBar = playerController.findViewById(VideoInfo.progressBar);
                progressBar.setThumb(progressDrawable);
                progressBar.setThumbOffset(0);
                progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags change the seek target; the tick's setProgress calls are
                        // ignored here.
                        if (fromUser) {
                            try {
                                currentPostion = progress;
                                currentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, progress / 1000 / 60, progress / 1000 % 60));
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try {
                            // Seeks once, when the drag ends, to the last dragged position in
                            // milliseconds.
                            playVideo.seekTo(currentPostion);
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                progressBar.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the SeekBar handle the touch itself.
                        return false;
                    }
                });
                definition = playerController.findViewById(VideoInfo.definition);
                definition.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            // Qualified because the local variable of the same name shadows the
                            // field in this method.
                            if (VideoPlayerView.this.playerController != null) {
                                VideoPlayerView.this.playerController.setVisibility(GONE);
                            }

                            if (playerTitle != null) {
                                playerTitle.setVisibility(GONE);
                            }
                            // Hides the controls, then shows the picker, building it first if
                            // needed.
                            addPlayerDefinition();
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                fullScreenBtn = playerController.findViewById(VideoInfo.fullScreenBtn);
                // The icon matches the mode at the time the bar is built, for example after reload
                // returns to the initial mode.
                if (fullscreen) {
                    fullScreenBtn.setImageDrawable(exitFullscreenDrawable);
                } else {
                    fullScreenBtn.setImageDrawable(enterFullscreenDrawable);
                }
                fullScreenBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            SlugLog.i(TAG, "start fullScreenBtn click");
                            // A view created fullscreen has no windowed mode to return to, so the
                            // button closes it.
                            if (isFullscreenBeforeSwitch) {
                                release();
                                return;
                            }

                            if (fullscreen) {
                                fullScreenBtn.setImageDrawable(enterFullscreenDrawable);
                                if (playerTitle != null) {
                                    VideoPlayerView.this.removeView(playerTitle);
                                    playerTitle = null;
                                }
                            } else {
                                fullScreenBtn.setImageDrawable(exitFullscreenDrawable);
                                addPlayerTitle(title);
                            }
                            // Flipped after the title change so the callback receives the new
                            // mode; no layout params change here.
                            fullscreen = !fullscreen;
                            if (callback != null) {
                                callback.onSwitchMode(fullscreen);
                            }
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                // Adds 3 pixels on each side, based on the button's hit rect at the time of this
                // call.
                setTouchDelegate(fullScreenBtn, 3);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
            return playerController;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * A plain holder for margins and size; every field starts at zero.
     */
    private class PositionParameter {
        public int leftMargin = 0;
        public int topMargin = 0;
        public int width = 0;
        public int height = 0;
    }

    /**
     * Host notifications: onViewFinish after release has detached the view, and onSwitchMode with
     * the new flag after each fullscreen toggle.
     */
    public interface VideoPlayerCallback {
        void onViewFinish();

        void onSwitchMode(boolean isFullscreen);
    }

    /**
     * Process-wide resource ids and drawables looked up by name in the host package; a value of 0
     * or null means it has not been resolved.
     */
    public static class VideoInfo {
        public static int layoutPlayerTitle = 0;
        public static int layoutPlayerDefinition = 0;
        public static int layoutPlayerController = 0;
        public static int videoTitle = 0;
        public static int backBtn = 0;
        public static int definitionList = 0;
        public static int startPauseBtn = 0;
        public static int currentPlayTime = 0;
        public static int totalTime = 0;
        public static int progressBar = 0;
        public static int definition = 0;
        public static int fullScreenBtn = 0;
        public static Drawable playDrawable;
        public static Drawable pauseDrawable;
        public static Drawable enterFullscreenDrawable;
        public static Drawable exitFullscreenDrawable;
        public static Drawable progressDrawable;
        public static Drawable loadingDrawable;
        public static Drawable replayDrawable;

        /**
         * Resolves each id with getIdentifier against the context's package and loads each
         * drawable, skipping values that are already set. An unknown id name returns 0, so it is
         * looked up again on the next call. An unknown drawable name makes getDrawable throw, and
         * the catch then skips every lookup after it in this call.
         */
        public static void setResourceFn(Context cont) {
            try {
                Resources res = cont.getResources();
                String cpn = cont.getPackageName();
                if (playDrawable == null) {
                    playDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_btn__play", "drawable", cpn));
                }
                if (pauseDrawable == null) {
                    pauseDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_btn_pause", "drawable", cpn));
                }
                if (enterFullscreenDrawable == null) {
                    enterFullscreenDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_btn_enter_fullscreen", "drawable", cpn));
                }
                if (exitFullscreenDrawable == null) {
                    exitFullscreenDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_btn_exit_fullscreen", "drawable", cpn));
                }
                if (progressDrawable == null) {
                    progressDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_player_seekbar_thumb", "drawable", cpn));
                }
                if (loadingDrawable == null) {
                    loadingDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_loading_animation", "drawable", cpn));
                }
                if (replayDrawable == null) {
                    replayDrawable = res.getDrawable(res.getIdentifier("slugsdk_video_btn_replay", "drawable", cpn));
                }
                if (layoutPlayerTitle == 0) {
                    layoutPlayerTitle = res.getIdentifier("slugsdk_video_player_title", "layout", cpn);
                }
                if (layoutPlayerDefinition == 0) {
                    layoutPlayerDefinition = res.getIdentifier("slugsdk_video_player_definition", "layout", cpn);
                }
                if (layoutPlayerController == 0) {
                    layoutPlayerController = res.getIdentifier("slugsdk_video_player_controller", "layout", cpn);
                }
                if (videoTitle == 0) {
                    videoTitle = res.getIdentifier("slugsdkVideoTitle", "id", cpn);
                }
                if (backBtn == 0) {
                    backBtn = res.getIdentifier("slugsdkVideoBackBtn", "id", cpn);
                }
                if (definitionList == 0) {
                    definitionList = res.getIdentifier("slugsdkVideoDefinitionList", "id", cpn);
                }
                if (startPauseBtn == 0) {
                    startPauseBtn = res.getIdentifier("slugsdkVideoStartPauseBtn", "id", cpn);
                }
                if (currentPlayTime == 0) {
                    currentPlayTime = res.getIdentifier("slugsdkVideoCurrentPlayTime", "id", cpn);
                }
                if (totalTime == 0) {
                    totalTime = res.getIdentifier("slugsdkVideoTotalTime", "id", cpn);
                }
                if (progressBar == 0) {
                    progressBar = res.getIdentifier("slugsdkVideoProgressBar", "id", cpn);
                }
                if (definition == 0) {
                    definition = res.getIdentifier("slugsdkVideoDefinition", "id", cpn);
                }
                if (fullScreenBtn == 0) {
                    fullScreenBtn = res.getIdentifier("slugsdkVideoFullScreenBtn", "id", cpn);
                }
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }

    }

}
