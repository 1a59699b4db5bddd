/*
 * Adapts the IPlayVideo interface onto the SuperPlayer SDK. init sets up the SDK with a device id,
 * optional log forwarding and a platform registration. createPlayVideo then builds a video view
 * and a player bound to it, and play opens a video on that player. The remaining calls forward to
 * the player and return without effect (or return 0/false) while no player exists. setPlayListener
 * bridges SDK callbacks to an OnPlayListener, and its net-info callback caches the definition list
 * that switchDefinition searches, so switching works only after that callback has fired.
 */
package com.tencent.slugsdk.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.superplayer.api.ISuperPlayer;
import com.tencent.superplayer.api.SuperPlayerFactory;
import com.tencent.superplayer.api.SuperPlayerSDKMgr;
import com.tencent.superplayer.api.SuperPlayerSdkOption;
import com.tencent.superplayer.api.SuperPlayerVideoInfo;
import com.tencent.superplayer.api.TVideoNetInfo;
import com.tencent.superplayer.api.TVideoPlatformInfo;
import com.tencent.superplayer.view.ISPlayerVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 腾讯播放器接入
 */
public class TgaPlayVideo implements IPlayVideo {

    //播放器
    private ISuperPlayer mediaPlayer = null;

    //显示画面
    private ISPlayerVideoView videoView = null;

    //清晰度列表
    private List<TVideoNetInfo.DefinitionInfo> definitionList = null;

    @Override
    public void init(Context context, int platform, String sdtfrom, String appKey) {
        SuperPlayerSDKMgr.setDeviceInfo("NONE", "NONE", "NONE", "NONE", "NONE");
        // When SlugConfig has no qImei (null or empty), a fresh random UUID is used, so the id
        // changes on every init call. The same value fills both the beacon and device id options.
        String deviceId = TextUtils.isEmpty(SlugConfig.getInstance().qImei) ?
                UUID.randomUUID().toString() : SlugConfig.getInstance().qImei;
        SuperPlayerSdkOption option = SuperPlayerSdkOption.option();
        option.beaconQimei36 = deviceId;
        option.deviceId = deviceId;
        SuperPlayerSDKMgr.initSDK(context, platform, null, option);
        // SDK log lines reach SlugLog only when SlugUtil.sdkInDebug() holds. Each level goes to
        // the SlugLog method of the same letter and returns 0.
        if (SlugUtil.sdkInDebug()) {
            SuperPlayerSDKMgr.setOnLogListener(new SuperPlayerSDKMgr.ILogListener() {
                @Override
                public int v(String tag, String str) {
                    SlugLog.v(tag, str);
                    return 0;
                }

                @Override
                public int d(String tag, String str) {
                    SlugLog.d(tag, str);
                    return 0;
                }

                @Override
                public int i(String tag, String str) {
                    SlugLog.i(tag, str);
                    return 0;
                }

                @Override
                public int w(String tag, String str) {
                    SlugLog.w(tag, str);
                    return 0;
                }

                @Override
                public int e(String tag, String str) {
                    SlugLog.e(tag, str);
                    return 0;
                }
            });
        }
        // The platform registered here is the same value given to initSDK above, together with
        // this app's package name, sdtfrom and appKey.
        SuperPlayerSDKMgr.registerTVideoPlatformInfo(new TVideoPlatformInfo.Builder()
                .pkgName(context.getPackageName())
                .platform(platform)
                .sdtfrom(sdtfrom)
                .appKey(appKey).build()
        );
    }

    @Override
    public void createPlayVideo(Context context) {
        // The view is created first because the player is constructed around it. getView and reset
        // later reuse this same view instance.
        videoView = SuperPlayerFactory.createPlayerVideoView(context);
        mediaPlayer = SuperPlayerFactory.createMediaPlayer(context, 1, videoView);
    }

    @Override
    public View getView() {
        // Returns null before createPlayVideo or after release, since the field is null then.
        return (View)videoView;
    }

    @Override
    public void start() {
        if(mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if(mediaPlayer != null) {
            // Mutes, stops and releases the player, then clears every callback that
            // setPlayListener installs, so the player no longer refers to the old OnPlayListener.
            // Afterwards every forwarding method does nothing until createPlayVideo runs again.
            mediaPlayer.setOutputMute(true);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnVideoPreparedListener(null);
            mediaPlayer.setOnTVideoNetInfoUpdateListener(null);
            mediaPlayer = null;
        }
        // The view is dropped as well, so getView returns null until createPlayVideo is called
        // again.
        if(videoView != null) {
            videoView = null;
        }
    }

    @Override
    public void reset() {
        if(mediaPlayer != null) {
            mediaPlayer.setOutputMute(true);
            mediaPlayer.stop();
            mediaPlayer.reset();
            // Unlike release, reset keeps the player object and reattaches the existing view, so
            // play can be called again without createPlayVideo.
            mediaPlayer.updatePlayerVideoView(videoView);
        }
    }

    @Override
    public void seekTo(int percent) {
        if(mediaPlayer != null) {
            mediaPlayer.seekTo(percent);
        }
    }

    @Override
    public void seekTo(int progress, int mode) {
        if(mediaPlayer != null) {
            // Only modes 1 to 4 reach the player, each passed through as the same number. Any
            // other mode, for example 0 or 5, is dropped without a seek.
            switch (mode){
                case 1:
                    mediaPlayer.seekTo(progress, 1);
                    break;
                case 2:
                    mediaPlayer.seekTo(progress, 2);
                    break;
                case 3:
                    mediaPlayer.seekTo(progress, 3);
                    break;
                case 4:
                    mediaPlayer.seekTo(progress, 4);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public long getDurationMs() {
        // Returns 0 when no player exists, which callers cannot tell apart from a zero-length
        // result.
        return mediaPlayer != null ? mediaPlayer.getDurationMs() : 0;
    }

    @Override
    public long getCurrentPositionMs() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPositionMs() : 0;
    }

    @Override
    public void play(Context context, VideoParam param) {
        // Does nothing without a param or before createPlayVideo.
        if(param == null || mediaPlayer == null) {
            return;
        }

        // The video is looked up by param.platform and param.vid, and param.videoDefine names the
        // definition requested from the SDK.
        SuperPlayerVideoInfo videoInfo = SuperPlayerFactory.createVideoInfoForTVideo(param.platform, param.vid);
        videoInfo.setRequestDefinition(param.videoDefine);

        // Looping is turned on for every play call, and the mute left by reset is lifted before
        // the player is opened.
        mediaPlayer.setLoopback(true);
        mediaPlayer.setOutputMute(false);
        mediaPlayer.openMediaPlayer(context, videoInfo, 0);
    }

    @Override
    public void switchDefinition(String definition) {
        // Matches by display name against the list cached from the latest net-info update, then
        // hands the matching entry's defn to the player. Only the first match is used, and nothing
        // happens if no entry matches or no update has arrived yet.
        if(mediaPlayer != null && definitionList != null && definition != null) {
            for(TVideoNetInfo.DefinitionInfo info : definitionList) {
                if(definition.equals(info.getDefnName())){
                    mediaPlayer.switchDefinition(info.getDefn(), 0);
                    break;
                }
            }
        }
    }

    /**
     * 设置播放状态监听
     */
    @Override
    public void setPlayListener(final OnPlayListener listener) {
        // Installs all six callbacks together. With no player or a null listener, nothing is
        // installed.
        if(mediaPlayer != null && listener != null) {
            mediaPlayer.setOnVideoPreparedListener(new ISuperPlayer.OnVideoPreparedListener() {

                @Override
                public void onVideoPrepared(ISuperPlayer iSuperPlayer) {
                    listener.onPrepare();
                }
            });

            mediaPlayer.setOnTVideoNetInfoUpdateListener(new ISuperPlayer.OnTVideoNetInfoListener() {
                @Override
                public void onTVideoNetInfoUpdate(ISuperPlayer iSuperPlayer, TVideoNetInfo netInfo) {
                    if(netInfo == null) {
                        return;
                    }
                    //更新支持的清晰度
                    definitionList = netInfo.getDefinitionList();
                    // The cache is overwritten on every update, even with null, so a null list
                    // here also disables switchDefinition until the next update.
                    if(definitionList == null) {
                        return;
                    }
                    // Only names are passed on. For example, a list of three entries yields three
                    // names in the same order, plus the name of the current definition.
                    List<String> definitions = new ArrayList<>();
                    for(TVideoNetInfo.DefinitionInfo info : definitionList) {
                        definitions.add(info.getDefnName());
                    }
                    listener.onNetInfoUpdate(definitions, netInfo.getCurrentDefinition().getDefnName());
                }
            });

            mediaPlayer.setOnInfoListener(new ISuperPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(ISuperPlayer iSuperPlayer, int what, long arg1, long arg2, Object obj) {
                    // Maps SDK info codes to listener states: 105, 111 and 113 give 1, and 112
                    // gives 3. Any other code is not reported, and the callback returns false in
                    // both cases.
                    int state = -1;
                    switch (what) {
                        case 105:
                        case 111:
                        case 113:
                            state = 1;
                            break;
                        case 112:
                            state = 3;
                            break;
                    }
                    if(state == -1) {
                        return false;
                    }
                    listener.onPlayInfoUpdate(state);
                    return false;
                }
            });

            mediaPlayer.setOnErrorListener(new ISuperPlayer.OnErrorListener() {
                @Override
                public boolean onError(ISuperPlayer iSuperPlayer, int what, int extra, int errorCode,
                                       String detailInfo) {
                    // Only errorCode reaches the listener; what, extra and detailInfo are dropped.
                    listener.onError(errorCode);
                    return false;
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new ISuperPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(ISuperPlayer iSuperPlayer, int width, int height) {
                    listener.onVideoSizeChanged(width, height);
                }
            });

            mediaPlayer.setOnSeekCompleteListener(new ISuperPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(ISuperPlayer iSuperPlayer) {
                    listener.onSeekComplete();
                }
            });

            mediaPlayer.setOnCompletionListener(new ISuperPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(ISuperPlayer iSuperPlayer) {
                    listener.onCompletion();
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports false when no player exists.
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public void setMode(int mode) {

    }
}
