/*
 * Drives a PlayVideo model on behalf of a VideoPlayerView. init reads the key, platform and source
 * from SlugConfig and builds the model. play, reload and release do nothing until init has
 * succeeded, or once the view is no longer reachable. reload resets the model before playing
 * again, and release frees both the model and the view.
 */
package com.tencent.slugsdk.stable.webview.presenter;

import android.content.Context;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.model.PlayVideo;
import com.tencent.slugsdk.model.VideoParam;
import com.tencent.slugsdk.newest.webview.VideoPlayerView;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

public class PlayViewPresenter extends BasePresenter<VideoPlayerView>{
    private String TAG = "PlayViewPresenter";
    private PlayVideo model = null;

    private String appKey = null;
    private int playform = 0;
    private String stdFrom = null;
    /**
     * Every play request uses this definition; nothing shown here changes it.
     */
    private String videoDefine = "shd";

    protected PlayViewPresenter(VideoPlayerView view) {
        super(view);
    }

    public void init(Context context) {
        try {
            SlugLog.i(TAG, "start initSupperPlayer");
            appKey = SlugConfig.getInstance().getVideoKey();
            playform = SlugConfig.getInstance().getVideoPlatForm();
            stdFrom = SlugConfig.getInstance().getVideoStdForm();

            SlugLog.i(TAG, "start initSupperPlayer，PLAT_FORM：" + playform);
            // Returns with model still null when the key or source is empty, so later calls do
            // nothing.
            if (SlugUtil.strIsEmpty(appKey) || SlugUtil.strIsEmpty(stdFrom)) {
                SlugLog.e(TAG, "video APP_KEY or STDFROM is empty");
                return;
            }

            model = new PlayVideo();
            model.setMode(1);
            model.init(context, playform, stdFrom, appKey);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    void play(String vid) {
        if(model != null && getView() != null) {
            VideoParam param = new VideoParam();
            param.vid = vid;
            param.platform = playform;
            param.videoDefine = videoDefine;
            // Uses the view's context, not the one passed to init.
            model.play(getView().getContext(), param);
        }
    }

    void reload(String vid) {
        if(model != null && getView() != null) {
            // The model is reset before the new vid is played.
            model.reset();
            play(vid);
        }
    }

    void release(){
        if(model != null && getView() != null){
            model.release();
            getView().release();
        }
    }
}
