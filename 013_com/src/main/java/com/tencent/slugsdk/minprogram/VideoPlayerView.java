/*
 * Shows a video on top of an IPlayVideo backend with its own play/pause, seek, definition,
 * fullscreen and replay controls. The constructor creates the backend through initSupperPlayer,
 * then starts playback at once on WiFi or after an earlier opt-in; otherwise it shows a replay
 * button and a mobile data notice until tapped. initCustomMediaPlayer and addMediaPlayer register
 * the play listener, request playback and build the controller. Backend callbacks post view
 * changes to playTimeHandler, which also runs the one-second progress ticker and the five-second
 * auto-hide. reload swaps videos and release tears everything down.
 */
package com.tencent.slugsdk.minprogram;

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
import com.tencent.slugsdk.newest.webview.adapter.DefinitionItemAdapter;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoPlayerView extends FrameLayout {

    /**
     * Used for both the current and the total time; minutes are not wrapped into hours, so
     * anything past an hour still prints as minutes, such as 62:05.
     */
    private final static String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";

    /**
     * Milliseconds per second: divides the backend's millisecond positions for display and sets
     * the progress ticker period.
     */
    private final static int ONE_SECOND = 1000;

    private final static String TAG = "VideoPlayerView";

    /**
     * Definition requested in every VideoParam built by addMediaPlayer and reload; the user can
     * switch away from it later through the definition panel.
     */
    private final String VIDEO_DEFINE = "shd"; // 视频清晰度

    /**
     * Filled from SlugConfig in initSupperPlayer; the platform value is also copied into each
     * VideoParam that is played.
     */
    private String APP_KEY; // 视频云后台key
    private int    PLAT_FORM; // 视频云后台Id
    private String STDFROM;// 授权书

    /**
     * Static and checked before a backend is created; while it is false, each new view reads
     * SlugConfig and builds its own PlayVideo.
     */
    private static boolean initedSupperPlayer = false;

    /**
     * Backend player; stays null when initSupperPlayer finds the key or the authorization string
     * empty.
     */
    private IPlayVideo playVideo = null;
    private ImageView startPauseBtn =null;
    private SeekBar progressBar =null;
    private TextView currentPlayTime =null, totalTime =null, definition =null;
    /**
     * The default constructor binds it to the looper of the thread that creates this view. It
     * carries the progress ticker, the auto-hide runnable and every UI update posted from player
     * callbacks, so release can clear them all at once.
     */
    private Handler playTimeHandler = new Handler();
    /**
     * playTimeRunnable is the ticker currently scheduled, or null; hideUiRunnable is non-null only
     * while a hide is pending, which delayHideUi uses to avoid stacking hides.
     */
    private Runnable playTimeRunnable = null, hideUiRunnable = null;
    /**
     * Flipped by the start/pause button, set true when onPrepare auto-starts and false in reload;
     * it decides which way the next button click goes and whether taps on the video show the
     * controls.
     */
    private boolean isPlaying = false;
    /**
     * Host activity taken from the WeakReference at construction and held strongly until release
     * clears it.
     */
    private Activity context = null;
    private LinearLayout playerController = null, playerTitle = null;
    private FrameLayout playerDefinition = null;
    private boolean fullscreen = false;
    /**
     * Whether playback should run once the video is prepared or the host resumes; starting at true
     * means the first prepare auto-plays.
     */
    private boolean isPlayingBeforePause = true;
    private ImageView fullScreenBtn = null;
    /**
     * The mode passed at construction. When true, the back and fullscreen buttons close the player
     * through release instead of toggling, and orientation changes are ignored.
     */
    private boolean isFullscreenBeforeSwitch = false;
    /**
     * Window decor view; release removes this view from it.
     */
    private ViewGroup decorView = null;
    private ProgressBar loading = null;
    /**
     * Pending seek target in milliseconds, set while the user drags the seek bar and applied when
     * the drag ends.
     */
    private int currentPostion = 0;
    /**
     * Index into defnInfos of the active definition; -1 means none is known yet.
     */
    private int selectedPostion = -1;
    /**
     * Definition names from the latest onNetInfoUpdate; the panel and its click handler read this
     * list.
     */
    private List<String> defnInfos = null;
    private ListView definitionList = null;
    private DefinitionItemAdapter definitionItemAdapter = null;
    /**
     * True between pause() and start(); repeated calls of either are ignored while the flag
     * already matches.
     */
    private boolean enterBackground = false;
    /**
     * prepared is set when onPrepare runs in the foreground. prepareDeferred records an onPrepare
     * that arrived while in the background, so start() can replay it through playListener.
     */
    private boolean prepared = false;
    private boolean prepareDeferred = false;
    private IPlayVideo.OnPlayListener playListener = null;

    // 播放器图标
    private static Drawable playDrawable = null, pauseDrawable = null, enterFullscreenDrawable = null,
            exitFullscreenDrawable = null, progressDrawable = null, loadingDrawable = null,
            replayDrawable = null;

    /**
     * Centered 80dp button that serves as play after a pause, start on mobile data, and retry
     * after an error, depending on the current state.
     */
    private ImageView replayBtn = null;

    /**
     * Set once the backend view and controller have been built; before that, the replay button and
     * reload take the start-from-scratch path.
     */
    private boolean initedMediaPlayer = false;
    /**
     * Limits the definition panel to one creation per view from onNetInfoUpdate.
     */
    private boolean addedPlayerDefinition = false;
    /**
     * Centered text under the replay button, used for the mobile data notice and for the playback
     * failure message.
     */
    private TextView playerTipsText = null;
    private String currentVid = null, currentTitle = null;
    /**
     * Static, so once a user taps to play on mobile data, every later view in the process starts
     * without waiting.
     */
    private static boolean allowAutoPlayInNoWifi = false;
    /**
     * Set by onError; makes the replay button call reload and makes reload drop the failure text.
     */
    private boolean isPlayedFailed = false;

    private boolean isPortraitFullscreen = false;
    private VideoPlayerCallback callback;


    private VideoPlayerView videoPlayerView = this;

    /**
     * Compares the network type string with "WIFI" exactly; null, any other value or an exception
     * counts as not WiFi.
     */
    private boolean isWifi(Context context) {
        try {
            String currentnettype = SlugNetWork.getNetworkType(context);
            if (null != currentnettype && currentnettype.equals("WIFI")) {
                return true;
            }
        }catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return false;
    }

    private class PositionParameter {
        public int leftMargin = 0, topMargin = 0, width = 0, height = 0;
    }

    /**
     * Process-wide cache of drawables and of layout and view ids, resolved by resource name in the
     * host package.
     */
    public static class VideoInfo{

        public static Drawable playDrawable, pauseDrawable, enterFullscreenDrawable, exitFullscreenDrawable, progressDrawable, loadingDrawable, replayDrawable;
        public static int layoutPlayerTitle, layoutPlayerDefinition, layoutPlayerController,
                videoTitle, backBtn, definitionList, startPauseBtn, currentPlayTime, totalTime, progressBar, definition, fullScreenBtn;

        /**
         * Fills each entry only while it is still null or 0, so repeated calls are cheap and keep
         * the first values. It must run before a VideoPlayerView is built, because the constructor
         * copies the drawables once. If a drawable name is absent, getIdentifier gives 0,
         * getDrawable throws, and the catch skips the remaining lookups for that call.
         */
        public static void setResourceFn(Context context){

            try {
                Resources resources = context.getResources();
                String pkgName = context.getPackageName();

                if(playDrawable == null){
                    playDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn__play", "drawable", pkgName));
                }
                if(pauseDrawable == null){
                    pauseDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_pause", "drawable", pkgName));
                }
                if(enterFullscreenDrawable == null){
                    enterFullscreenDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_enter_fullscreen", "drawable", pkgName));
                }
                if(exitFullscreenDrawable == null){
                    exitFullscreenDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_exit_fullscreen", "drawable", pkgName));
                }
                if(progressDrawable == null){
                    progressDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_player_seekbar_thumb", "drawable", pkgName));
                }
                if(loadingDrawable == null){
                    loadingDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_loading_animation", "drawable", pkgName));
                }
                if(replayDrawable == null){
                    replayDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_replay", "drawable", pkgName));
                }

                // Layout and view ids are read at inflation time rather than copied, so they only
                // need to be filled before the controller, title or panel is built.
                if(layoutPlayerTitle == 0){
                    layoutPlayerTitle = resources.getIdentifier("slugsdk_video_player_title", "layout", pkgName);
                }
                if(layoutPlayerDefinition == 0){
                    layoutPlayerDefinition = resources.getIdentifier("slugsdk_video_player_definition", "layout", pkgName);
                }
                if(layoutPlayerController == 0){
                    layoutPlayerController = resources.getIdentifier("slugsdk_video_player_controller", "layout", pkgName);
                }
                if(videoTitle == 0){
                    videoTitle = resources.getIdentifier("slugsdkVideoTitle", "id", pkgName);
                }
                if(backBtn == 0){
                    backBtn = resources.getIdentifier("slugsdkVideoBackBtn", "id", pkgName);
                }
                if(definitionList == 0){
                    definitionList = resources.getIdentifier("slugsdkVideoDefinitionList", "id", pkgName);
                }

                if(startPauseBtn == 0){
                    startPauseBtn = resources.getIdentifier("slugsdkVideoStartPauseBtn", "id", pkgName);
                }
                if(currentPlayTime == 0){
                    currentPlayTime = resources.getIdentifier("slugsdkVideoCurrentPlayTime", "id", pkgName);
                }
                if(totalTime == 0){
                    totalTime = resources.getIdentifier("slugsdkVideoTotalTime", "id", pkgName);
                }
                if(progressBar == 0){
                    progressBar = resources.getIdentifier("slugsdkVideoProgressBar", "id", pkgName);
                }
                if(definition == 0){
                    definition = resources.getIdentifier("slugsdkVideoDefinition", "id", pkgName);
                }
                if(fullScreenBtn == 0){
                    fullScreenBtn = resources.getIdentifier("slugsdkVideoFullScreenBtn", "id", pkgName);
                }

            }catch (Exception e){
                SlugLog.e(TAG, e);
            }
        }
    }

    /**
     * Host hooks: onSwitchMode receives the new fullscreen state after each toggle, and
     * onViewFinish runs near the end of release.
     */
    public interface VideoPlayerCallback {

        // 切换全屏/竖屏
        void onSwitchMode(boolean isFullscreen);
        // 关闭组件
        void onViewFinish();
    }

    /**
     * Builds everything at once: it copies the icons, creates the backend, adds the replay button
     * and the tip text, then starts playback or waits for a tap. Any exception is only logged and
     * leaves a partly built view.
     */
    public VideoPlayerView(WeakReference<Activity> parentActivity, String vid, String title, boolean isSwitchFullScreen, VideoPlayerCallback callback) {
        super(parentActivity.get());
        try {

            SlugLog.i(TAG, "new VideoPlayerView, vid:" + vid + "; title:" + title);

            context = parentActivity.get();
            this.currentVid = vid;
            this.currentTitle = title;
            this.callback = callback;

            setBackgroundColor(0xff000000);

            // Copies the cached icons into this class's statics under the class lock; any entry
            // still null in VideoInfo stays null here.
            synchronized (VideoPlayerView.class){
                VideoPlayerView.playDrawable = VideoInfo.playDrawable;
                VideoPlayerView.pauseDrawable = VideoInfo.pauseDrawable;
                VideoPlayerView.enterFullscreenDrawable = VideoInfo.enterFullscreenDrawable;
                VideoPlayerView.exitFullscreenDrawable = VideoInfo.exitFullscreenDrawable;
                VideoPlayerView.progressDrawable = VideoInfo.progressDrawable;
                VideoPlayerView.loadingDrawable = VideoInfo.loadingDrawable;
                VideoPlayerView.replayDrawable = VideoInfo.replayDrawable;
            }

            decorView = (ViewGroup)context.getWindow().getDecorView();

            // 设置是否全屏播放
            fullscreen = isSwitchFullScreen;
            // Kept separately because fullscreen changes with each toggle, and reload restores it
            // from this value.
            isFullscreenBeforeSwitch = isSwitchFullScreen;

            // 初始化播放器
            initSupperPlayer(context);

            replayBtn = new ImageView(context);
            replayBtn.setImageDrawable(VideoPlayerView.replayDrawable);
            // Handles three states. After an error it reloads the same video; once the player
            // exists it toggles playback through the start/pause button; before that it records
            // the mobile data opt-in and builds the player.
            replayBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        replayBtn.setVisibility(INVISIBLE);
                        if (isPlayedFailed) {
                            reload(currentVid, currentTitle);
                        } else {
                            if (initedMediaPlayer) {
                                // Goes through the button so the icon, the ticker and isPlaying
                                // stay in step with the backend.
                                startPauseBtn.performClick();
                            } else {
                                // Static, so later views skip the mobile data prompt as well.
                                allowAutoPlayInNoWifi = true;
                                playerTipsText.setVisibility(GONE);
                                removeView(playerTipsText);
                                initCustomMediaPlayer(currentVid, currentTitle);
                            }
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });


            // 80dp square, centered; it is added before the video view, which addMediaPlayer later
            // inserts at index 0 beneath it.
            FrameLayout.LayoutParams replayBtnLayoutParams = new LayoutParams(SlugUtil.dp2px(context, 80), SlugUtil.dp2px(context, 80));
            replayBtnLayoutParams.gravity = Gravity.CENTER;
            addView(replayBtn, replayBtnLayoutParams);
            // Hidden until a pause, the mobile data prompt, a prepared but held video, or an error
            // makes it visible.
            replayBtn.setVisibility(INVISIBLE);

            SlugLog.i(TAG, "replayBtn position, leftMargin:" + replayBtnLayoutParams.leftMargin + ";topMargin:" + replayBtnLayoutParams.topMargin +
                    "width:" + replayBtnLayoutParams.width + ";height:" + replayBtnLayoutParams.height +
                    ";getwidth:" + replayBtn.getWidth() + ";getHeight:" + replayBtn.getHeight());

            playerTipsText = new TextView(context);
            playerTipsText.setTextColor(Color.rgb(230, 231, 232));

            // Auto-starts on WiFi or after a previous opt-in. Otherwise it shows the replay button
            // and a notice that continuing uses mobile data, and leaves initCustomMediaPlayer to
            // the replay tap.
            if (isWifi(context) || allowAutoPlayInNoWifi) {
                initCustomMediaPlayer(vid, title);
            } else {
                replayBtn.setVisibility(VISIBLE);
                playerTipsText.setVisibility(VISIBLE);
                playerTipsText.setText("当前非WIFI网络环境，继续观看需要消耗流量");
                playerTipsText.setTextSize(12);
                playerTipsText.setGravity(Gravity.CENTER);
                playerTipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                FrameLayout.LayoutParams frameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                frameLayoutParams.gravity = Gravity.CENTER;
                // Pushed 70dp below center so the text sits under the 80dp replay button.
                frameLayoutParams.topMargin = SlugUtil.dp2px(context, 70);

                addView(playerTipsText, frameLayoutParams);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Reads the key, platform and authorization string from SlugConfig and creates a PlayVideo in
     * mode 1. If either string is empty, it logs and returns with playVideo left null.
     */
    private void initSupperPlayer(Context context){
        try {

            SlugLog.i(TAG, "start initSupperPlayer");

            if (!initedSupperPlayer) {

                APP_KEY = SlugConfig.getInstance().getVideoKey();
                PLAT_FORM = SlugConfig.getInstance().getVideoPlatForm();
                STDFROM = SlugConfig.getInstance().getVideoStdForm();

                SlugLog.i(TAG, "start initSupperPlayer，PLAT_FORM：" + PLAT_FORM);

                if (!SlugUtil.strIsEmpty(APP_KEY) && !SlugUtil.strIsEmpty(STDFROM)) {
                    playVideo = new PlayVideo();
                    playVideo.setMode(1);
                    playVideo.init(context, PLAT_FORM, STDFROM, APP_KEY);
                } else {
                    SlugLog.e(TAG, "video APP_KEY or STDFROM is empty");
                    return;
                }

            } else {
                SlugLog.i(TAG, "SupperPlayer is inited");
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Creates a fresh spinner, builds the backend view and controller, and adds the title bar only
     * in fullscreen.
     */
    private void initCustomMediaPlayer(String vid, String title) {
        try {

            SlugLog.i(TAG, "start initCustomMediaPlayer");

            loading = new ProgressBar(context);
            loading.setIndeterminateDrawable(VideoPlayerView.loadingDrawable);

            addMediaPlayer(vid, title);
            if (fullscreen) {
                addPlayerTitle(title);
            }

            // Set after addMediaPlayer returns; onPrepare auto-starts only once this is true.
            initedMediaPlayer = true;

            // Reset so the coming onPrepare starts playback.
            isPlayingBeforePause = true;

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Stops the ticker, releases the backend, and removes every child it created. It clears the
     * definition state, detaches this view from the decor view, and then tells the host. Clearing
     * context and all handler messages last means runnables still queued cannot run afterwards.
     */
    public void release() {

        try {

            releasePlayTimeHandler();

            if (playVideo != null) {
                playVideo.release();
            }

            // The backend view is looked up after release; if the backend still returns it, it is
            // removed from this layout.
            View v = playVideo != null ? playVideo.getView() : null;
            if (v != null) {
                removeView(v);
            }

            if (playerController != null) {
                removeView(playerController);
                playerController = null;
            }
            removeView(loading);
            loading = null;
            if (playerTitle != null) {
                removeView(playerTitle);
                playerTitle = null;
            }
            if (definitionList != null) {
                definitionList = null;
            }
            if (playerDefinition != null) {
                removeView(playerDefinition);
                playerDefinition = null;
            }
            if (defnInfos != null) {
                defnInfos = null;
            }
            if (definitionItemAdapter != null) {
                definitionItemAdapter = null;
            }

            selectedPostion = -1;

            // Detaches this view only if it is a direct child of the decor view; otherwise the
            // call changes nothing.
            decorView.removeView(this);

            if(callback != null){
                callback.onViewFinish();
            }

            if(context != null){
                context = null;
            }

            // Drops the ticker, the hide timer and any posted UI updates still queued.
            if (playTimeHandler != null) {
                playTimeHandler.removeCallbacksAndMessages(null);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Anchors the controller at the bottom with a 20 px margin, in raw pixels rather than dp. It
     * then starts the five-second hide timer, so the controller disappears unless the video is
     * tapped.
     */
    private void addPlayerUI(String title, boolean isWifi) {
        try {

            FrameLayout.LayoutParams playerControllerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playerControllerLayoutParams.gravity = Gravity.BOTTOM;
            playerControllerLayoutParams.bottomMargin = 20;

            playerController = getPlayerUi(isWifi, title);

            addView(playerController, playerControllerLayoutParams);

            delayHideUi();
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Inflates the top bar with the title. Its back button closes the player when it started
     * fullscreen; otherwise it exits fullscreen by clicking the fullscreen button, so the icon and
     * the host callback stay consistent.
     */
    private void addPlayerTitle(String title) {
        try {

            // 添加播放器顶部状态栏
            playerTitle = (LinearLayout) LayoutInflater.from(context).inflate(VideoPlayerView.VideoInfo.layoutPlayerTitle, null);
            TextView vedioTitle = (TextView) playerTitle.findViewById(VideoInfo.videoTitle);
            vedioTitle.setText(title);

            View backBtn = playerTitle.findViewById(VideoInfo.backBtn);
            backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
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

            FrameLayout.LayoutParams playerTitleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playerTitleLayoutParams.gravity = Gravity.TOP;
            // 32 px raw, not converted from dp.
            playerTitleLayoutParams.topMargin = 32;
            addView(playerTitle, playerTitleLayoutParams);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Toggles only the title text inside the bar, and INVISIBLE keeps its space; it does nothing
     * when no title bar exists.
     */
    public void setTitleVisible(boolean visible){
        try {
            if (playerTitle != null) {
                TextView vedioTitle = (TextView) playerTitle.findViewById(VideoInfo.videoTitle);
                int isVisible = visible?VISIBLE:INVISIBLE;
                if(vedioTitle != null){
                    vedioTitle.setVisibility(isVisible);
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Ignored when the player started fullscreen. Otherwise any nonzero value exits fullscreen
     * through the button while fullscreen is on. A value of 0, or a view that is not fullscreen,
     * changes nothing, so this never enters fullscreen.
     */
    public void orienChanged(int ori) {
        try {

            SlugLog.i(TAG, "orienChanged:" + ori);

            if (isFullscreenBeforeSwitch) {
                return;
            }

            if (fullscreen && ori != 0) {
                fullScreenBtn.performClick();
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Does nothing until onNetInfoUpdate has supplied defnInfos. The first call builds the panel
     * hidden; later calls refresh the adapter with the current selection and show it. The panel
     * created from onNetInfoUpdate therefore appears only when the definition label is tapped.
     */
    private void addPlayerDefinition() {

        try {
            SlugLog.i(TAG, "start addPlayerDefinition");
            if (defnInfos != null) {
                if (playerDefinition != null && definitionList != null) {
                    // defnInfos变化，需要刷新
                    SlugLog.i(TAG, "addPlayerDefinition notifyDataSetChanged" + defnInfos.toString() + ";selectedPostion:" + selectedPostion);
                    if (definitionItemAdapter != null) {
                        definitionItemAdapter.notifyDataSetChanged();
                        definitionItemAdapter.setSelectedItem(selectedPostion);
                    }
                    playerDefinition.setVisibility(VISIBLE);
                } else {
                    SlugLog.i(TAG, "addPlayerDefinition defnInfos" + defnInfos.toString());

                    definitionItemAdapter = new DefinitionItemAdapter(context, selectedPostion, defnInfos);

                    playerDefinition = (FrameLayout) LayoutInflater.from(context).inflate(VideoPlayerView.VideoInfo.layoutPlayerDefinition, null);
                    playerDefinition.setVisibility(INVISIBLE);

                    //获取清晰度选择列表, 并设置adapter
                    definitionList = (ListView) playerDefinition.findViewById(VideoInfo.definitionList);
                    definitionList.setAdapter(definitionItemAdapter);

                    // Width is fixed when the panel is built: 240dp in fullscreen, 160dp
                    // otherwise, at full height and docked right.
                    FrameLayout.LayoutParams playerDefinitionLayoutParams = new LayoutParams(fullscreen ? SlugUtil.dp2px(context, 240) : SlugUtil.dp2px(context, 160), ViewGroup.LayoutParams.MATCH_PARENT);
                    playerDefinitionLayoutParams.gravity = Gravity.RIGHT;
                    addView(playerDefinition, playerDefinitionLayoutParams);

                    definitionItemAdapter.setSelectedItem(selectedPostion);
                    // Whatever name the adapter reports through onSelect replaces the controller's
                    // definition label.
                    definitionItemAdapter.setListener(new DefinitionItemAdapter.OnSelectListener() {
                        @Override
                        public void onSelect(@NonNull String definition) {
                            VideoPlayerView.this.definition.setText(definition);
                        }
                    });

                    definitionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Reads defnInfos at click time using the clicked position as the
                                // index.
                                String getDefn = defnInfos.get(position);

                                SlugLog.i(TAG, "getDefn:" + getDefn + ";position:" + position);

                                playVideo.switchDefinition(getDefn);

                                // The label shows the first two characters of the name; for
                                // example, "shd" shows as "sh".
                                VideoPlayerView.this.definition.setText(getDefn.substring(0, 2));
                                selectedPostion = position;
                                definitionItemAdapter.setSelectedItem(selectedPostion);

                                playerDefinition.setVisibility(INVISIBLE);
                                // Marks playback as wanted, so a following onPrepare or host
                                // resume plays.
                                isPlayingBeforePause = true;
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Schedules one hide of the controller and title five seconds out. While a hide is pending,
     * further calls do nothing, so the timer is not extended: a tap at 0 s and another at 3 s both
     * hide at 5 s.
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
                        // Cleared after running so the next delayHideUi can schedule again.
                        hideUiRunnable = null;
                    }
                };
                playTimeHandler.postDelayed(hideUiRunnable, 5000);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Switches to another video. Before the player exists, it starts only on WiFi; the mobile data
     * opt-in is not consulted here, and otherwise the prompt is left up. Once the player exists,
     * it restores the initial screen mode, tears down the controller, title, spinner and
     * definition state, then resets and replays the backend and rebuilds the UI.
     */
    public void reload(String vid, String title) {
        try {
            SlugLog.i(TAG, "reload, vid:" + vid + "; title:" + title);

            currentVid = vid;
            currentTitle = title;

            boolean isWifi = isWifi(context);

            // Removes a previous failure message so the rebuilt UI is not covered by it.
            if (isPlayedFailed) {
                playerTipsText.setVisibility(GONE);
                removeView(playerTipsText);

                isPlayedFailed = false;
            }


            if (!initedMediaPlayer) {

                if (isWifi) {

                    replayBtn.setVisibility(INVISIBLE);

                    playerTipsText.setVisibility(GONE);
                    removeView(playerTipsText);

                    initCustomMediaPlayer(vid, title);
                }
                return;
            }

            isPlayingBeforePause = true;

            // 默认跟初始化模式保持一致,重置以下参数
            fullscreen = isFullscreenBeforeSwitch;
            // Cleared so button clicks and video taps treat the new video as not yet playing until
            // onPrepare starts it.
            isPlaying = false;

            releasePlayTimeHandler();
            if (playerController != null) {
                removeView(playerController);
                playerController = null;
            }
            // The spinner object is kept, unlike in release, so startLoading can add it again.
            removeView(loading);
            if (playerTitle != null) {
                removeView(playerTitle);
                playerTitle = null;
            }
            if (definitionList != null) {
                definitionList = null;
            }
            if (playerDefinition != null) {
                removeView(playerDefinition);
                playerDefinition = null;
            }
            if (defnInfos != null) {
                defnInfos = null;
            }
            if (definitionItemAdapter != null) {
                definitionItemAdapter = null;
            }

            selectedPostion = -1;

            replayBtn.setVisibility(INVISIBLE);

            if (playVideo != null) {
                // The backend is reset before play and both prepare flags are cleared, so
                // onPrepare for the new video is judged fresh.
                playVideo.reset();
                prepared = false;
                prepareDeferred = false;

                VideoParam videoParam = new VideoParam();
                videoParam.vid = vid;
                videoParam.platform = PLAT_FORM;
                videoParam.videoDefine = VIDEO_DEFINE;
                playVideo.play(context, videoParam);
            }

            // Rebuilds the controller, which starts a new hide timer, and in fullscreen the title
            // bar.
            addPlayerUI(title, isWifi);
            if (fullscreen) {
                addPlayerTitle(title);
            }

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Host pause hook. It records whether to resume only once the video is prepared; before that,
     * the earlier wish stays, which is true by default. If the video is playing, it pauses through
     * the button so the icon, ticker and replay button follow. Later calls do nothing until
     * start().
     */
    public void pause() {
        try {
            if (!enterBackground) {
                if (prepared) {
                    isPlayingBeforePause = isPlaying;
                }
                if (isPlaying) {
                    startPauseBtn.performClick();
                }
                enterBackground = true;
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Does something only after a matching pause(). It resumes only if the video was playing at
     * that time, by clicking the start/pause button again, or it completes a preparation that
     * arrived while paused.
     */
    public void start() {
        try {
            if (enterBackground) {
                if (isPlayingBeforePause && prepared) {
                    startPauseBtn.performClick();
                }
                // Cleared before replaying onPrepare, because that call would otherwise defer
                // itself again.
                enterBackground = false;
                if (prepareDeferred && playListener != null) {
                    prepareDeferred = false;
                    playListener.onPrepare();
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Wires the listener, requests playback of vid with the fixed definition, inserts the backend
     * view under all overlays, and builds the controller. The listener is kept in playListener so
     * start() can run onPrepare again.
     */
    public void addMediaPlayer(String vid, String title) {

        try {

            SlugLog.i(TAG, "start addMediaPlayer");
            final boolean isWifi = isWifi(context);

            playVideo.createPlayVideo(context);

            // 添加播放回调
            playVideo.setPlayListener(playListener = new IPlayVideo.OnPlayListener() {
                @Override
                public void onPrepare() {
                    try {
                        SlugLog.i(TAG, "start onVideoPrepared");

                        // While the host is paused, preparation must not start playback. start()
                        // runs this preparation again once the host resumes.
                        if (enterBackground) {
                            prepareDeferred = true;
                            return;
                        }
                        // From here on, pause() may record the playing state and start() may click
                        // resume.
                        prepared = true;

                        // Auto-plays only when playback is wanted and initCustomMediaPlayer has
                        // finished; otherwise the video stays paused behind the replay button.
                        if (isPlayingBeforePause && initedMediaPlayer) {
                            // The backend is started and isPlaying is set directly, not through
                            // the button, which keeps its initial pause icon. The ticker started
                            // after this post updates the times every second.
                            playVideo.start();
                            isPlaying = true;

                            // View updates are posted to playTimeHandler so they run on the thread
                            // that owns this view's handler.
                            playTimeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 设置全部时间
                                        long duration = playVideo.getDurationMs();
                                        // The duration in milliseconds sets the seek bar max and
                                        // becomes mm:ss: 125000 ms is 125 s, and 125/60 = 2 with
                                        // 125%60 = 5, so it shows as 02:05.
                                        progressBar.setMax((int) (duration));
                                        totalTime.setText(String.format(VideoPlayerView.TIME_FORMAT_WITHOUT_HOUR, duration / ONE_SECOND / 60, duration / ONE_SECOND % 60));

                                        removeView(loading);
                                    }catch (Exception e){
                                        SlugLog.e(TAG, e);
                                    }
                                }
                            });
                            // 设置当前时间
                            startPlayTimeHandler();
                        } else {

                            // Held state: shows the duration, drops the spinner, hides the
                            // controls and reveals the replay button, whose tap then starts
                            // playback through the start/pause button.
                            playTimeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 设置全部时间
                                        long duration = playVideo.getDurationMs();
                                        progressBar.setMax((int) (duration));
                                        totalTime.setText(String.format(VideoPlayerView.TIME_FORMAT_WITHOUT_HOUR, duration / ONE_SECOND / 60, duration / ONE_SECOND % 60));

                                        removeView(loading);

                                        if (playerController != null) {
                                            playerController.setVisibility(GONE);
                                        }
                                        if (playerTitle != null) {
                                            playerTitle.setVisibility(GONE);
                                        }

                                        replayBtn.setVisibility(VISIBLE);
                                    }catch (Exception e){
                                        SlugLog.e(TAG, e);
                                    }
                                }
                            });
                        }
                    }catch (Exception e){
                        SlugLog.e(TAG, e);
                    }
                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onError(int what) {
                    // Posts a teardown of the controller, spinner, title and definition panel,
                    // then shows the replay button and a failure message asking the user to retry.
                    // isPlayedFailed routes the next replay tap to reload.
                    playTimeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                if (playerController != null) {
                                    removeView(playerController);
                                    playerController = null;
                                }
                                if (loading != null) {
                                    removeView(loading);
                                }
                                if (playerTitle != null) {
                                    removeView(playerTitle);
                                    playerTitle = null;
                                }

                                if (definitionList != null) {
                                    definitionList = null;
                                }
                                if (playerDefinition != null) {
                                    removeView(playerDefinition);
                                    playerDefinition = null;
                                }

                                replayBtn.setVisibility(VISIBLE);

                                playerTipsText.setVisibility(VISIBLE);
                                playerTipsText.setText("播放失败，请重试");
                                playerTipsText.setTextSize(12);
                                playerTipsText.setGravity(Gravity.CENTER);
                                playerTipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                                FrameLayout.LayoutParams frameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                frameLayoutParams.gravity = Gravity.CENTER;
                                frameLayoutParams.topMargin = SlugUtil.dp2px(context, 70);

                                addView(playerTipsText, frameLayoutParams);

                                isPlayedFailed = true;
                            }catch (Exception e){
                                SlugLog.e(TAG, "setOnErrorListener:" + e);
                            }
                        }
                    });



                }

                // Stores the available definition names at once. Then, on the handler, it shows
                // the current definition, finds its index, and builds the hidden panel once.
                @Override
                public void onNetInfoUpdate(List<String> unionDefinitionList, final String currentDef) {
                    try {
                        SlugLog.i(TAG, "start onTVideoNetInfoUpdate");

                        // Assigned on the callback's thread, before the posted runnable reads it.
                        defnInfos = unionDefinitionList;

                        playTimeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // First two characters of the current name, as in the panel's
                                    // click handler.
                                    definition.setText(currentDef.substring(0, 2));
                                    definition.setVisibility(VISIBLE);

                                    if (defnInfos != null) {
                                        // Case-insensitive match. With duplicates the last one
                                        // wins, and with no match the previous selection stays,
                                        // which is -1 at first.
                                        for (int i = 0; i < defnInfos.size(); ++i) {
                                            if (defnInfos.get(i).equalsIgnoreCase(currentDef)) {
                                                selectedPostion = i;
                                            }
                                        }
                                    } else {
                                        SlugLog.e(TAG, "defnInfos is null");
                                    }
                                    SlugLog.i(TAG, "onTVideoNetInfoUpdate selectedPostion:" + selectedPostion);

                                    // Runs only once per view, so later updates change defnInfos,
                                    // the label and selectedPostion but do not rebuild the panel.
                                    if (!addedPlayerDefinition) {
                                        addedPlayerDefinition = true;
                                        addPlayerDefinition();
                                    }

                                }catch (Exception e){
                                    SlugLog.e(TAG, "setOnTVideoNetInfoUpdateListener error:"+e);
                                }
                            }
                        });

                    }catch (Exception e){
                        SlugLog.e(TAG, e);
                    }

                }

                @Override
                public void onPlayInfoUpdate(int state) {
                    // State 3 shows the spinner and state 1 removes it; every other state is
                    // ignored.
                    switch (state) {
                        case 3:
                            try {
                                startLoading();
                            }catch (Exception e){
                                SlugLog.e(TAG, e);
                            }
                            break;
                        case 1:
                            try {
                                finishLoading();
                            }catch (Exception e){
                                SlugLog.e(TAG, e);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }

            });

            // The spinner goes up before play so it covers the wait for onPrepare, which removes
            // it in both branches.
            startLoading();
            // Cleared before play so pause() and start() treat the new video as unprepared until
            // onPrepare runs.
            prepared = false;
            prepareDeferred = false;

            VideoParam videoParam = new VideoParam();
            videoParam.vid = vid;
            videoParam.platform = PLAT_FORM;
            videoParam.videoDefine = VIDEO_DEFINE;
            playVideo.play(context, videoParam);

            FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            View v = playVideo.getView();
            if (v != null) {
                // Index 0 puts the video beneath every child already in this layout, including the
                // replay button.
                addView(v, 0, layoutParams);
                SlugLog.i(TAG, "videoView index:" + indexOfChild(v));

                // Taps act only while playing. They show the controller and title, start a hide
                // timer if none is pending, and close the definition panel.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!isPlaying) {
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
                        }catch (Exception e){
                            SlugLog.e(TAG, e);
                        }
                    }
                });

            }

            addPlayerUI(title, isWifi);

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Posted so it runs in order with the other UI updates. Removing first lets repeated calls add
     * the same spinner again, since addView rejects a child that already has a parent.
     */
    private void startLoading() {
        try {

            SlugLog.i(TAG, "start startLoading");

            playTimeHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        removeView(loading);

                        FrameLayout.LayoutParams loadingLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        loadingLayoutParams.gravity = Gravity.CENTER;
                        addView(loading, loadingLayoutParams);
                    }catch (Exception e){
                        SlugLog.e(TAG, e);
                    }
                }
            });

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Posted, so it runs after any startLoading already queued on the same handler.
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
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Stops only the progress ticker; the hide timer and posted updates stay queued.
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
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Replaces any running ticker, then updates the time label and seek bar one second later and
     * every second after, with each run rescheduling itself. For example, 65400 ms is 65 s, shown
     * as 01:05, and the seek bar moves to 65400.
     */
    private void startPlayTimeHandler() {
        try {

            releasePlayTimeHandler();

            playTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // 更新当前播放时间
                        long currentPos = playVideo.getCurrentPositionMs();
                        currentPlayTime.setText(String.format(VideoPlayerView.TIME_FORMAT_WITHOUT_HOUR, currentPos / ONE_SECOND / 60, currentPos / ONE_SECOND % 60));

                        progressBar.setProgress((int) (currentPos));

                        // The reschedule sits inside the try, so a single exception stops the
                        // ticker until it is started again.
                        playTimeHandler.postDelayed(this, ONE_SECOND);
                    }catch (Exception e){
                        SlugLog.e(TAG, e);
                    }
                }
            };
            playTimeHandler.postDelayed(playTimeRunnable, ONE_SECOND);

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Grows the view's touch area by the given pixels on every side; 3 turns a hit rect of
     * (100,10)-(140,50) into (97,7)-(143,53). It uses the bounds at call time and replaces any
     * delegate the parent already had.
     */
    private void setTouchDelegate(final View view, final int expandTouchWidth) {//参数是要扩大的像素
        try {

            SlugLog.i(TAG, "start setTouchDelegate");

            final View parent = (View) view.getParent();
            Rect bounds = new Rect();
            view.getHitRect(bounds);//获取 hit rectangle
            bounds.top -= expandTouchWidth;
            bounds.bottom += expandTouchWidth;
            bounds.left -= expandTouchWidth;
            bounds.right += expandTouchWidth;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Inflates the controller and wires the start/pause button, time labels, seek bar, definition
     * label and fullscreen button, storing each in a field. A failure while wiring is logged and
     * the layout is still returned; a failed inflation returns null.
     */
    private LinearLayout getPlayerUi(final boolean isWifi, final String title) {
        try {

            SlugLog.i(TAG, "start getPlayerUi");

            // 获取播放控制器UI
            LinearLayout playerController = (LinearLayout) LayoutInflater.from(context).inflate(VideoPlayerView.VideoInfo.layoutPlayerController, null);
            // A local named playerController shadows the field here; listeners below that use the
            // bare name refer to this layout, which addPlayerUI then stores in the field.
            try {
                // 初始化播放控制器
                startPauseBtn = playerController.findViewById(VideoInfo.startPauseBtn);
                // Starts with the pause icon, matching the auto-play expected after onPrepare.
                startPauseBtn.setImageDrawable(VideoPlayerView.pauseDrawable);
                startPauseBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SlugLog.i(TAG, "start startPauseBtn click");
                            // The branch uses the old isPlaying, which is flipped only at the end.
                            if (isPlaying) {
                                // When paused, the replay button acts as the large play control
                                // and all overlays are hidden.
                                replayBtn.setVisibility(VISIBLE);
                                playVideo.pause();
                                startPauseBtn.setImageDrawable(VideoPlayerView.playDrawable);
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
                                replayBtn.setVisibility(INVISIBLE);
                                playVideo.start();
                                startPauseBtn.setImageDrawable(VideoPlayerView.pauseDrawable);
                                startPlayTimeHandler();

                                // Any manual resume marks playback as wanted for later host
                                // resumes.
                                isPlayingBeforePause = true;
                            }
                            isPlaying = !isPlaying;
                        }catch (Exception e){
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                currentPlayTime = playerController.findViewById(VideoInfo.currentPlayTime);
                totalTime = playerController.findViewById(VideoInfo.totalTime);
                progressBar = playerController.findViewById(VideoInfo.progressBar);
                progressBar.setThumb(VideoPlayerView.progressDrawable);
                progressBar.setThumbOffset(0);
                // Progress is in milliseconds, since the max is the duration. Only user drags
                // update the label and the target, and the seek happens when the thumb is
                // released: dragging to 90500 shows 01:30 and seeks to 90500 ms.
                progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        try {
                            if (fromUser) {
                                currentPostion = progress;
                                currentPlayTime.setText(String.format(VideoPlayerView.TIME_FORMAT_WITHOUT_HOUR, progress / 1000 / 60, progress / 1000 % 60));
                            }
                        }catch (Exception e){
                            SlugLog.e(TAG, e);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try {
                            playVideo.seekTo(currentPostion);
                        }catch (Exception e){
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                // Returns false so the SeekBar still handles the touch itself.
                progressBar.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                definition = playerController.findViewById(VideoInfo.definition);
                // Hides the controller and title, then opens the definition panel if
                // onNetInfoUpdate has supplied names.
                definition.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (VideoPlayerView.this.playerController != null) {
                                VideoPlayerView.this.playerController.setVisibility(GONE);
                            }
                            if (playerTitle != null) {
                                playerTitle.setVisibility(GONE);
                            }
                            addPlayerDefinition();
                        }catch (Exception e){
                            SlugLog.e(TAG, e);
                        }
                    }
                });
                fullScreenBtn = playerController.findViewById(VideoInfo.fullScreenBtn);
                // The icon reflects the mode when the controller is built, so a controller rebuilt
                // after reload matches the restored mode.
                if (fullscreen) {
                    fullScreenBtn.setImageDrawable(VideoPlayerView.exitFullscreenDrawable);
                } else {
                    fullScreenBtn.setImageDrawable(VideoPlayerView.enterFullscreenDrawable);
                }
                // When the player started fullscreen, this is a close button. Otherwise it flips
                // the mode: it swaps the icon, adds or removes the title bar, and reports the new
                // state through onSwitchMode; no resize happens in this class.
                fullScreenBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SlugLog.i(TAG, "start fullScreenBtn click");
                            if (isFullscreenBeforeSwitch) {
                                release();
                                return;
                            }
                            if (fullscreen) {
                                fullScreenBtn.setImageDrawable(VideoPlayerView.enterFullscreenDrawable);

                                if (playerTitle != null) {
                                    removeView(playerTitle);
                                    playerTitle = null;
                                }
                            } else {
                                fullScreenBtn.setImageDrawable(VideoPlayerView.exitFullscreenDrawable);
                                addPlayerTitle(title);
                            }
                            fullscreen = !fullscreen;

                            if(callback != null){
                                callback.onSwitchMode(fullscreen);
                            }

                        }catch (Exception e){
                            SlugLog.e(TAG, e);
                        }

                    }
                });
                // Widens the button's tap area by 3 px on each side.
                setTouchDelegate(fullScreenBtn, 3);
            }catch (Exception e){
                SlugLog.e(TAG, e);
            }
            return playerController;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return null;
    }
}
