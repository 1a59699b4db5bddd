/*
 * Builds one full-screen short-video item as a RelativeLayout stack, in the order init adds them:
 * the player surface from a PlayVideo instance, a cover image, a right-side action column, a
 * like-animation overlay and a full-size controller. init must run once after construction. It
 * picks a starting definition from the network type, creates the player, wires its listener, lays
 * out the cover and finally asks the player to play the video's vid. Player callbacks and
 * controller callbacks share the flags mediaPrepared, clickPlaying, isPrepareCallback and isError,
 * which decide whether a prepared or finished video starts, pauses or reports status to the
 * controller. destroy removes every child, releases the player and clears the VideoInfo back-link.
 */
package com.tencent.slugsdk.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.SlugWebActivity;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.model.IPlayVideo;
import com.tencent.slugsdk.model.PlayVideo;
import com.tencent.slugsdk.model.VideoParam;
import com.tencent.slugsdk.shortvideo.bean.VideoInfo;
import com.tencent.slugsdk.shortvideo.http.ShortVideoRequest;
import com.tencent.slugsdk.shortvideo.view.ShortVideoToast;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShortVideoPlayer extends RelativeLayout implements MainRightFnView.mainFunctionClick {

    private final String TAG = "ShortVideoPlayer";

    private Context context;

    public VideoInfo videoInfo;

    public NetWorkImageView videoPic;

    private ShortVideoController shortVideoController;

    private ShareFnView shareDialog;

    private MainRightFnView functionView;

    /**
     * Only read in this class. While false, onPrepare pauses, pauseClick does nothing, and the
     * status, seek-complete and completion callbacks return early.
     */
    public boolean mediaPrepared = false;

    /**
     * Set by onError and cleared only by the next onPrepare. While set, playClick and start(true)
     * reload the video instead of resuming it.
     */
    private boolean isError;

    private Handler handler;

    private int realWidth;

    private int realHeight;

    /**
     * Becomes true in onPrepare and false again in reload. start only calls the player's start
     * once this is true.
     */
    private boolean isPrepareCallback = false;

    /**
     * Records the user's play or pause intent. It is false only after pauseClick, so a later
     * onPrepare, seek-complete or completion callback keeps the video paused.
     */
    private boolean clickPlaying = true;

    private VoteAnimationView voteAnimationView;

    /**
     * APP_KEY, PLAT_FORM and STDFROM are filled from SlugConfig in initVideoPlaySDK; PLAT_FORM is
     * reused for every VideoParam built later.
     */
    private String APP_KEY = "";

    private int PLAT_FORM = 0;

    private String STDFROM = "";

    /**
     * Definition passed to every play call. initDefine sets it from the network type, and
     * switchDefinition stores the controller's label before any mode-1 conversion.
     */
    private String define = "高清";

    private PlayVideo mVideoPlayer = null;

    /**
     * Converts the controller's whole seconds into the player's milliseconds.
     */
    private final int ONE_SECOND = 1000;

    public ShortVideoPlayer(Context context, VideoInfo videoInfo) {
        super(context);
        try {
            this.context = context;
            this.videoInfo = videoInfo;
            // A Handler built here posts to the looper of the constructing thread, so every
            // controller update from player callbacks runs there.
            this.handler = new Handler();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void init(int mode) {

        // Order matters. define and mVideoPlayer must exist before play is requested, the cover is
        // added after the player view so it draws above it, the controller is added last so it
        // sits on top, and setPlayerInfo runs last so callbacks find the controller already built.
        initDefine();
        initVideoPlaySDK(context, mode);
        createPlayerView();
        initPlayerListeners();

        videoPic = new NetWorkImageView(getContext());
        this.addView(videoPic);
        loadCover(videoInfo);

        initMainRight();
        initController();

        setPlayerInfo();
    }

    private void initMainRight() {
        // Detaches a column left from an earlier call, so calling this again does not leave two
        // columns in a layout.
        if (null != functionView && null != functionView.getParent()) {
            ViewGroup parent = (ViewGroup) functionView.getParent();
            parent.removeView(functionView);
        }
        functionView = MainRightFnView.newInstance(getContext(), videoInfo.videoId, videoInfo.liked, videoInfo.likeCount, videoInfo.shareCount);
        functionView.setCallback(this);
        LayoutParams relativeWrapLayoutParams = SlugUtil.getRelativeWrapLayoutParams();
        relativeWrapLayoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.slugsdk_main_right_width);
        relativeWrapLayoutParams.height = this.getResources().getDimensionPixelSize(R.dimen.slugsdk_main_right_height);
        // The activity is held weakly and may already be gone; in that case the notch margin is
        // skipped. On a notch screen the right margin equals the notch height, which keeps the
        // column clear of it.
        if (null != SlugWebActivity.weakReference.get() && SlugNotchScreen.isNotchScreen(SlugWebActivity.weakReference.get())) {
            relativeWrapLayoutParams.rightMargin = SlugNotchScreen.getNotchHeight(context);
        }
        relativeWrapLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        relativeWrapLayoutParams.addRule(CENTER_VERTICAL);
        this.addView(functionView, relativeWrapLayoutParams);

        // Added after the column with match-parent params, so like animations draw over the whole
        // item.
        voteAnimationView = new VoteAnimationView(context);
        this.addView(voteAnimationView, SlugUtil.getRelativeMatchLayoutParams());
    }


    private void initController() {
        shortVideoController = ShortVideoController.newInstance(context, videoInfo);
        shortVideoController.setOnStatusListener(new ShortVideoController.OnStatusListener() {

            @Override
            public void seekTo(int time) {
                if (null == mVideoPlayer) {
                    return;
                }
                SlugLog.i(TAG, "seekTo : " + time);
                // For example, a controller seek to 12 becomes seekTo(12000). Playback then
                // resumes even if it was paused, and clickPlaying records the play intent.
                mVideoPlayer.seekTo(time * ONE_SECOND);
                mVideoPlayer.start();
                clickPlaying = true;
            }

            @Override
            public void switchDefinition(String definition) {
                if (null == mVideoPlayer) {
                    return;
                }
                SlugLog.i(TAG, "switchDefinition : " + definition);
                // define keeps the label as chosen. In mode 1 the player instead gets the
                // convertTgaDefine form, so "高清" is sent as "超清".
                define = definition;
                if (videoInfo.mode == 1) {
                    definition = convertTgaDefine(definition);
                }
                mVideoPlayer.switchDefinition(definition);
            }

            @Override
            public void setDanmuSwitch(boolean open) {
                SlugLog.i(TAG, "setDanmuSwitch ： " + open);
            }

            @Override
            public void onDefineChange(int width) {
                // A width of 0 hides the column with INVISIBLE, which keeps its layout space; any
                // other width shows it.
                if (width == 0) {
                    functionView.setVisibility(INVISIBLE);
                } else {
                    functionView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void pauseClick() {
                try {
                    SlugLog.i(TAG, "pause onClick");
                    // The player is paused only when it is prepared and actually playing.
                    // clickPlaying is cleared in either case, so the next prepare or completion
                    // stays paused.
                    if (mediaPrepared && mVideoPlayer.isPlaying()) {
                        pause();
                    }
                    clickPlaying = false;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }

            @Override
            public void playClick() {
                try {
                    SlugLog.i(TAG, "play onClick");
                    // After an error, play retries by reloading the same VideoInfo and shows
                    // status 3. Otherwise it shows status 1 and resumes the existing stream.
                    if (isError) {
                        shortVideoController.updatePlayStatus(3);
                        reload(videoInfo);
                    } else {
                        shortVideoController.updatePlayStatus(1);
                        mVideoPlayer.start();
                    }
                    clickPlaying = true;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }

            @Override
            public void addDanmu(String content) {
                SlugLog.i(TAG, "addDanmu ： " + content);
                // Submits the entered text for this video; success or failure is only logged.
                ShortVideoRequest.danmaSubmitPost(videoInfo, content, new ShortVideoRequest.RequestCallback() {
                    @Override
                    public void successCallback(JSONObject json) {
                        SlugLog.i(TAG, "danmaSubmitPost success ： " + json.toString());
                    }

                    @Override
                    public void failedCallback(String error) {
                        SlugLog.i(TAG, "danmaSubmitPost fail ： " + error);
                    }
                });
            }
        });
        // Full-size and added last, so the controller covers the player, cover and column.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(shortVideoController, params);
    }


    private void initVideoPlaySDK(Context context, int mode) {
        // The mode is set before init. If any step throws, the error is only logged and
        // mVideoPlayer may stay unset or uninitialised; later methods that use it then end in
        // their own catch blocks.
        try {
            SlugLog.i(TAG, "initVideoPlaySDK ： " + mode);
            APP_KEY = SlugConfig.getInstance().getVideoKey();
            PLAT_FORM = SlugConfig.getInstance().getVideoPlatForm();
            STDFROM = SlugConfig.getInstance().getVideoStdForm();
            mVideoPlayer = new PlayVideo();
            mVideoPlayer.setMode(mode);
            mVideoPlayer.init(context, PLAT_FORM, STDFROM, APP_KEY);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void createPlayerView() {
        try {
            SlugLog.i(TAG, "createPlayerView");
            mVideoPlayer.createPlayVideo(context);
            // The player surface spans the full width with wrap-content height and is centred
            // vertically and horizontally.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(mVideoPlayer.getView(), params);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initPlayerListeners() {
        try {
            SlugLog.i(TAG, "initPlayerListeners");
            if (null != mVideoPlayer) {
                mVideoPlayer.setPlayListener(new IPlayVideo.OnPlayListener() {
                    @Override
                    public void onPrepare() {
                        try {
                            SlugLog.i(TAG, "onVideoPrepared");
                            // Marks the stream prepared and clears a previous error. The total
                            // time is posted in whole seconds, so 95400 ms shows as 95.
                            isPrepareCallback = true;
                            isError = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    shortVideoController.setSeekTotalTime(getDuration() / 1000);
                                }
                            });
                            // Starts only when the item is marked prepared and the user has not
                            // paused. start(false) posts status 3, then status 1, and starts the
                            // player because isPrepareCallback is now true.
                            if (!mediaPrepared || !clickPlaying) {
                                SlugLog.i(TAG, "onVideoPrepared pause()");
                                pause();
                                return;
                            }
                            SlugLog.i(TAG, "onVideoPrepared start()");
                            start(false);
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height) {
                    }

                    @Override
                    public void onError(int errorCode) {
                        try {
                            SlugLog.i(TAG, "onError ：" + errorCode);
                            // The error flag makes the next play click or start(true) reload.
                            // Status 2 is posted to the controller and a "play_fail" report is
                            // sent with the videoId.
                            isError = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    shortVideoController.updatePlayStatus(2);
                                }
                            });
                            ShortVideoRequest.userReportGet("play_fail", "", videoInfo.videoId, "", "", null);
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }

                    @Override
                    public void onNetInfoUpdate(final List<String> definitionList, final String currentDef) {
                        try {
                            SlugLog.i(TAG, "onNetInfoUpdate currentDef ： " + currentDef);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // In mode 1 the list is reversed and each label is stepped
                                    // down with convertRealDefine. For example, ["高清","超清","蓝光"]
                                    // becomes ["超清","高清","清晰"]. Other modes pass the player's list
                                    // through unchanged.
                                    List<String> list = new ArrayList<>();
                                    String currentDefText = currentDef;
                                    if (videoInfo.mode == 1) {
                                        currentDefText = convertRealDefine(currentDef);
                                        for (int i = definitionList.size() - 1; i >= 0; i--) {
                                            list.add(convertRealDefine(definitionList.get(i)));
                                        }
                                    } else {
                                        list = definitionList;
                                    }
                                    shortVideoController.initDefine(list, currentDefText);
                                }
                            });
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }

                    @Override
                    public void onPlayInfoUpdate(final int status) {
                        try {
                            SlugLog.i(TAG, "onPlayInfoUpdate : " + status + "  " + videoInfo.title);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Status 1 hides the cover even when playback is held paused.
                                    // Every status reaches the controller only when the item is
                                    // prepared and the user wants it playing.
                                    if (status == 1) {
                                        videoPic.setVisibility(View.INVISIBLE);
                                    }
                                    if (!mediaPrepared || !clickPlaying) {
                                        return;
                                    }
                                    shortVideoController.updatePlayStatus(status);
                                }
                            });
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }

                    @Override
                    public void onSeekComplete() {
                        try {
                            SlugLog.i(TAG, "start onSeekComplete");
                            // Resumes after a seek completes, but only when the item is prepared
                            // and not paused by the user.
                            if (!mediaPrepared || !clickPlaying) {
                                return;
                            }
                            shortVideoController.updatePlayStatus(1);
                            mVideoPlayer.start();
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }

                    @Override
                    public void onCompletion() {
                        try {
                            SlugLog.i(TAG, "onCompletion");
                            // loopback is always false, so repetition comes from here: when
                            // allowed, the player is reset and the same vid is played again from
                            // the start at the current define.
                            if (!mediaPrepared || !clickPlaying) {
                                return;
                            }
                            mVideoPlayer.reset();
                            VideoParam param = new VideoParam();
                            param.vid = videoInfo.vid;
                            param.platform = PLAT_FORM;
                            param.videoDefine = define;
                            param.loopback = false;
                            mVideoPlayer.play(context, param);
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                });
            } else {
                SlugLog.e(TAG, "initPlayerListeners mVideoPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void reload(VideoInfo videoInfo) {
        try {
            SlugLog.i(TAG, "start reload video vid：" + videoInfo.vid);
            // Swaps in the new VideoInfo and refreshes the column, controller and cover before
            // touching the player, so the UI shows the new item while it loads.
            this.videoInfo = videoInfo;
            functionView.setData(videoInfo.videoId, videoInfo.liked, videoInfo.likeCount, videoInfo.shareCount);
            shortVideoController.setData(videoInfo);
            loadCover(videoInfo);
            clickPlaying = true;
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            }
            mVideoPlayer.reset();
            // Clearing isPrepareCallback makes start wait for this stream's onPrepare. isError is
            // not cleared here; it stays set until that onPrepare arrives.
            isPrepareCallback = false;
            // The definition is recomputed from the current network type, which drops any earlier
            // manual switch.
            initDefine();
            VideoParam param = new VideoParam();
            param.vid = videoInfo.vid;
            param.platform = PLAT_FORM;
            param.videoDefine = define;
            param.loopback = false;
            mVideoPlayer.play(context, param);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void setPlayerInfo() {
        try {
            SlugLog.i(TAG, "setPlayerInfo");
            // With an empty vid nothing is played, and the cover stays as the only content.
            if (TextUtils.isEmpty(videoInfo.vid)) {
                SlugLog.e(TAG, "videoVid is null");
                return;
            }
            VideoParam param = new VideoParam();
            param.vid = videoInfo.vid;
            param.platform = PLAT_FORM;
            param.videoDefine = define;
            param.loopback = false;
            mVideoPlayer.play(context, param);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void start(boolean isSetData) {
        try {
            // On error, only start(true) triggers a reload; start(false) does nothing.
            if (isError) {
                if (isSetData) {
                    reload(videoInfo);
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 3 is posted first. If the stream is not prepared yet, that status
                    // remains until onPrepare calls start(false).
                    shortVideoController.updatePlayStatus(3);
                }
            });
            if (!isPrepareCallback) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shortVideoController.updatePlayStatus(1);
                }
            });
            SlugLog.i(TAG, "start player " + videoInfo.vid);

            if (mVideoPlayer != null) {
                mVideoPlayer.start();
            } else {
                SlugLog.i(TAG, "start mediaPlayer is null");
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void pause() {
        try {
            // Unlike pauseClick, this leaves clickPlaying unchanged, so a later prepare or
            // completion can still resume playback.
            SlugLog.i(TAG, "pause player");

            if (mVideoPlayer != null) {
                mVideoPlayer.pause();
            } else {
                SlugLog.i(TAG, "pause mediaPlayer is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public int getCurrentPosition() {
        try {
            if (null != mVideoPlayer) {
                // Milliseconds narrowed to int; the method returns 0 when there is no player or
                // the call throws.
                return (int) mVideoPlayer.getCurrentPositionMs();
            }
            SlugLog.e(TAG, "getCurrentPosition mVideoPlayer is null");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    public int getDuration() {
        try {
            // Milliseconds narrowed to int; like getCurrentPosition, it returns 0 on a missing
            // player or an exception.
            SlugLog.i(TAG, "start getDuration");
            if (null != mVideoPlayer) {
                return (int) mVideoPlayer.getDurationMs();
            }
            SlugLog.e(TAG, "getDuration mVideoPlayer is null");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;

    }

    public boolean isClickPlaying() {
        return clickPlaying;
    }

    public void setClickPlaying() {
        // Restores the play intent, resets the controller and hides an open share panel.
        this.clickPlaying = true;
        shortVideoController.resetStatus();
        if (null != shareDialog) {
            shareDialog.hide();
        }
    }

    public void destroy() {
        try {
            SlugLog.i(TAG, "start Destroy");

            // Each child is removed from this layout and its field nulled. The player view is
            // removed before the player is released.
            if (null != videoPic) {
                removeView(videoPic);
                videoPic.destroy();
                videoPic = null;
            }

            if (null != shortVideoController) {
                shortVideoController.destroy();
                removeView(shortVideoController);
                shortVideoController = null;
            }

            if (null != shareDialog) {
                removeView(shareDialog);
                shareDialog = null;
            }

            if (null != functionView) {
                removeView(functionView);
                functionView.setCallback(null);
                functionView = null;
            }

            if (null != voteAnimationView) {
                removeView(voteAnimationView);
                voteAnimationView = null;
            }

            if (mVideoPlayer != null) {
                if (null != mVideoPlayer.getView()) {
                    removeView(mVideoPlayer.getView());
                }
                mVideoPlayer.release();
                mVideoPlayer = null;
            }

            if (handler != null) {
                // Drops runnables still queued for the controller, which is null by now.
                handler.removeCallbacksAndMessages(null);
            }

            // Breaks the link from VideoInfo back to this player; videoInfo is null from this
            // point on.
            videoInfo.shortVideoPlayer = null;
            videoInfo = null;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void seekTo(int headLen, int position) {
        if (null == mVideoPlayer) {
            return;
        }
        SlugLog.i(TAG, "seekTo headLen : " + headLen + "position" + position);
        // Both values are passed to the player unchanged; nothing here checks their range.
        mVideoPlayer.seekTo(headLen, position);
    }

    public boolean isPlaying() {
        if (null != mVideoPlayer) {
            return mVideoPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 显示控制条
     */
    public void showController() {
        shortVideoController.show();
        // The data-usage toast appears for any network type string other than "WIFI" or "NO
        // NETWORK".
        String netType = SlugNetWork.getNetworkType(context);
        if (!"WIFI".equals(netType) && !"NO NETWORK".equals(netType)) {
            ShortVideoToast.getInstance().show("当前为非Wi-Fi环境，请注意流量消耗");
        }
    }

    /**
     * 更新进度条
     */
    public void updateSeekProcess() {
        // Milliseconds become whole seconds, so 61500 is shown as 61.
        long currentPosition = getCurrentPosition();
        shortVideoController.setSeekCurrentTime(currentPosition / 1000);
    }

    /**
     * 点击分享
     */
    @Override
    public void shareButtonClick() {
        try {
            SlugLog.i(TAG, "start shareButtonClick");
            openShareDialog(videoInfo);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @Override
    public void showVoteAnimation(View view, int count) {
        if (null != voteAnimationView) {
            voteAnimationView.addAnimationEl(view, count);
        }
    }

    /**
     * 打开分享面板
     */
    private void openShareDialog(VideoInfo videoInfo) {
        try {
            SlugLog.i(TAG, "start openShareDialog");
            Activity activity = SlugWebActivity.weakReference.get();
            // The first call builds the panel, which needs the activity, and adds it full-size.
            // Later calls reuse it and show it for the given VideoInfo.
            if (null == shareDialog && null != activity) {
                LayoutParams relativeMatchLayoutParams = SlugUtil.getRelativeMatchLayoutParams();
                shareDialog = new ShareFnView(context, activity, videoInfo, ShortVideoPlayer.this, new ShareFnView.OnShareListener() {
                    @Override
                    public void onSuccess() {
                        // The listener keeps the VideoInfo passed on the first call, so a later
                        // share success increments that object's shareCount.
                        videoInfo.shareCount++;
                        functionView.shareSuccess();
                    }
                });
                addView(shareDialog, relativeMatchLayoutParams);
            } else {
                shareDialog.show(videoInfo);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    private void initDefine() {
        String type = SlugNetWork.getNetworkType(context);
        // On Wi-Fi, mode 1 uses "shd" and other modes "高清". On any other network type they use
        // "hd" and "清晰".
        if ("WIFI".equals(type)) {
            if (videoInfo.mode == 1) {
                define = "shd";
            } else {
                define = "高清";
            }
        } else {
            if (videoInfo.mode == 1) {
                define = "hd";
            } else {
                define = "清晰";
            }
        }
    }

    private String convertRealDefine(String var) {
        // Maps a label one step down: "高清"→"清晰", "蓝光"→"超清", "超清"→"高清". Any other label, including
        // "清晰", is returned as is.
        switch (var) {
            case "高清":
                return "清晰";
            case "蓝光":
                return "超清";
            case "超清":
                return "高清";
            default:
                return var;
        }

    }

    private String convertTgaDefine(String define) {
        // Inverse of convertRealDefine for the three labels it changes: "清晰"→"高清", "高清"→"超清",
        // "超清"→"蓝光". Unknown labels pass through.
        switch (define) {
            case "高清":
                return "超清";
            case "超清":
                return "蓝光";
            case "清晰":
                return "高清";

            default:
                return define;
        }
    }

    public void loadCover(VideoInfo videoInfo) {
        // The ratio falls back to 16:9 when either video dimension is missing or not positive.
        float ratio = 16f / 9;
        if (videoInfo.width > 0 && videoInfo.height > 0) {
            ratio = (float) videoInfo.width / (float) videoInfo.height;
        }
        try {
            SlugLog.i(TAG, "start addCoverPic");
            // The old bitmap is cleared and the cover shown again, so a reload does not flash the
            // previous item's image.
            videoPic.setImageBitmap(null);
            videoPic.setVisibility(View.VISIBLE);

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // The cover first fills the screen height and shrinks to the screen width if it is too
            // wide. On a 1080x2340 screen, a 16:9 video gives width 4160, which is above 1080, so
            // it becomes 1080x607. A 720x1280 video gives 1316, so it becomes 1080x1920.
            int width = (int) (screenHeight * ratio);
            int height = screenHeight;
            if (width > screenWidth) {
                width = screenWidth;
                height = (int) (screenWidth / ratio);
            }

            LayoutParams relativeWrapLayoutParams = SlugUtil.getRelativeWrapLayoutParams();
            relativeWrapLayoutParams.width = width;
            relativeWrapLayoutParams.height = height;
            relativeWrapLayoutParams.addRule(CENTER_IN_PARENT);
            videoPic.setLayoutParams(relativeWrapLayoutParams);

            videoPic.setImageURL(videoInfo.coverUrl);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
