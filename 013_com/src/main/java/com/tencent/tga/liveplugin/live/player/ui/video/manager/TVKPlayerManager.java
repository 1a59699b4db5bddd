package com.tencent.tga.liveplugin.live.player.ui.video.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.superplayer.api.ISuperPlayer;
import com.tencent.superplayer.api.SuperPlayerFactory;
import com.tencent.superplayer.api.SuperPlayerVideoInfo;
import com.tencent.superplayer.view.ISPlayerVideoView;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.player.ui.video.bean.VidAddrInfo;
import com.tencent.tme.log.TMELog;

import java.util.List;

/**
 * The room's player: a video view in the given container and the player that plays a room's
 * stream, by the video platform's id or, for cloud streams, by the address the server gives.
 */
public class TVKPlayerManager implements VidTypeImp {
    private static final String TAG = "TVKPlayerManager";
    public static final int SUPER_PLAYER_DEMO_SCENE_ID = 100;
    /**
     * A room whose vid_type is this plays from the addresses the server gives for its vid.
     */
    public static final int VID_TYPE_CLOUD = 2;
    private static final String DEFAULT_DEFINITION = "shd";

    private final Context mContext;
    public ISuperPlayer mVideoPlayer;
    public ISPlayerVideoView mVideoView;
    private RoomInfoBean mRoomInfo;
    private String mDefinition = DEFAULT_DEFINITION;

    public TVKPlayerManager(Context context, ViewGroup container) {
        mContext = context;
        mVideoView = SuperPlayerFactory.createPlayerVideoView(context, false);
        // Index 0 adds the video view behind the container's other children, so overlays stay
        // drawn above the stream.
        container.addView((View) mVideoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoPlayer = SuperPlayerFactory.createMediaPlayer(context, SUPER_PLAYER_DEMO_SCENE_ID, mVideoView);
        // open() does not start playback. It starts here, as soon as the player is prepared.
        mVideoPlayer.setOnVideoPreparedListener(player -> player.start());
        mVideoPlayer.setOnErrorListener((player, module, errorType, errorCode, extraInfo) -> {
            TMELog.e(TAG, "play error " + module + "/" + errorType + "/" + errorCode + " " + extraInfo);
            return false;
        });
    }

    /**
     * Plays the room's stream in the "default_definition" setting (else super high definition).
     */
    public void play(RoomInfoBean roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // Kept for onVidToUrlsListener, which arrives later and needs this room's vid.
        mRoomInfo = roomInfo;
        // Read on every play, so a changed setting applies from the next room. The cloud address
        // callback reuses the same value.
        mDefinition = GlobalConfig.getString("default_definition", DEFAULT_DEFINITION);
        TMELog.i(TAG, "play room " + roomInfo.getRoomid() + " vid " + roomInfo.getVid() + " type " + roomInfo.getVid_type());
        if (roomInfo.getVid_type() == VID_TYPE_CLOUD) {
            // Cloud rooms open asynchronously: nothing plays until onVidToUrlsListener gets the
            // addresses.
            TVKPlayerUtil.Companion.doGetPlayUrlsbyVid(mContext, this, roomInfo.getVid(), roomInfo.getVid_type());
        } else {
            SuperPlayerVideoInfo info = SuperPlayerFactory.createVideoInfoForTVideo(roomInfo.getVid(), mDefinition);
            open(info);
        }
    }

    @Override
    public void onVidToUrlsListener(List<VidAddrInfo> addrList) {
        // Without an address for the chosen definition, open() is not called and the current
        // player state stays as it is.
        VidAddrInfo addr = TVKPlayerUtil.Companion.getVidAddrInfoByDefine(addrList, mDefinition);
        if (addr == null || mRoomInfo == null) {
            TMELog.e(TAG, "no play address for vid " + (mRoomInfo == null ? "" : mRoomInfo.getVid()));
            return;
        }
        open(SuperPlayerFactory.createVideoInfoForUrl(addr.getAddr(), TVKPlayerUtil.Companion.getUrlLiveType(addr.getFormat()), mRoomInfo.getVid()));
    }

    private void open(SuperPlayerVideoInfo info) {
        // Stopped and reset before every open, so switching rooms never opens over the previous
        // stream. The view is bound again after reset, then the stream opens from position 0.
        mVideoPlayer.stop();
        mVideoPlayer.reset();
        mVideoPlayer.updatePlayerVideoView(mVideoView);
        mVideoPlayer.openMediaPlayer(mContext, info, 0L);
    }

    /**
     * Seeks to a second of the stream.
     */
    public void seek(int positionSecond) {
        // seekTo takes milliseconds: 90 s becomes 90000. The int product overflows above 2147483
        // seconds.
        mVideoPlayer.seekTo(positionSecond * 1000);
    }

    public void pause() {
        mVideoPlayer.pause();
    }

    public void resume() {
        // Only a paused player is started, so resume does nothing on a stopped or never-started
        // one.
        if (mVideoPlayer.isPausing()) {
            mVideoPlayer.start();
        }
    }

    public void setMute(boolean mute) {
        mVideoPlayer.setOutputMute(mute);
    }

    public void stop() {
        mVideoPlayer.stop();
    }

    /**
     * mVideoPlayer is created only in the constructor, so no other method should be called after
     * release.
     */
    public void release() {
        mVideoPlayer.release();
    }
}
