/*
 * Drives the video model for a player view. init reads the key, platform and source settings from
 * the shared config and builds the model only when the key and source are non-empty. Until then,
 * and whenever the view has been collected, play, reload and release do nothing.
 */
package com.tencent.slugsdk.newest.webview.presenter;

import android.content.Context;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.model.PlayVideo;
import com.tencent.slugsdk.model.VideoParam;
import com.tencent.slugsdk.newest.webview.VideoPlayerView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

public class PlayViewPresenter extends BasePresenter<VideoPlayerView> {
    private String TAG = "PlayViewPresenter";
    private PlayVideo model = null;
    private String appKey = null;
    private int playform = 0;
    private String stdFrom = null;
    /**
     * Definition sent with every play request; no code shown here changes it.
     */
    private String videoDefine = "shd";

    protected PlayViewPresenter(final VideoPlayerView view) {
        super(view);
    }

    public void init(Context context) {
        try {
            SlugLog.i(TAG, "start initSupperPlayer");
            appKey = SlugConfig.getInstance().getVideoKey();
            playform = SlugConfig.getInstance().getVideoPlatForm();
            stdFrom = SlugConfig.getInstance().getVideoStdForm();
            SlugLog.i(TAG, "start initSupperPlayer，PLAT_FORM：" + playform);
            // Returning here leaves model null, which turns every later call into a no-op.
            if (SlugUtil.strIsEmpty(appKey) || SlugUtil.strIsEmpty(stdFrom)) {
                SlugLog.e(TAG, "video APP_KEY or STDFROM is empty");
                return;
            }
            model = new PlayVideo();
            model.setMode(1);
            model.init(context, playform, stdFrom, appKey);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Builds a VideoParam from the vid, the configured platform and the definition, and starts
     * playback using the view's context.
     */
    void play(final String vid) {
        if ((null != model) && (null != getView())) {
            VideoParam videoParam = new VideoParam();
            videoParam.vid = vid;
            videoParam.platform = playform;
            videoParam.videoDefine = videoDefine;
            model.play(getView().getContext(), videoParam);
        }
    }

    /**
     * Resets the model before playing the new vid in the same model.
     */
    void reload(final String vid) {
        if ((null != model) && (null != getView())) {
            model.reset();
            play(vid);
        }
    }

    /**
     * Releases the model first and then the view. This needs both to be present, so nothing is
     * released once the view has been collected.
     */
    void release() {
        if ((null != model) && (null != getView())) {
            model.release();
            getView().release();
        }
    }

}
