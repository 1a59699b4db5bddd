// Stand-in for the maker's video player SDK: makes players, video views and video descriptions.
package com.tencent.superplayer.api;

import android.content.Context;

import com.tencent.superplayer.view.ISPlayerVideoView;
import com.tencent.superplayer.view.SPlayerVideoView;

public class SuperPlayerFactory {

    public static ISPlayerVideoView createPlayerVideoView(Context context, boolean isTextureView) {
        return new SPlayerVideoView(context);
    }

    public static ISuperPlayer createMediaPlayer(Context context, int sceneId, ISPlayerVideoView view) {
        return new MediaSuperPlayer(view);
    }

    public static SuperPlayerVideoInfo createVideoInfoForTVideo(String vid) {
        return createVideoInfoForTVideo(vid, "");
    }

    public static SuperPlayerVideoInfo createVideoInfoForTVideo(String vid, String definition) {
        return new SuperPlayerVideoInfo(SuperPlayerVideoInfo.VIDEO_SOURCE_TVIDEO, vid, null, 0, definition);
    }

    public static SuperPlayerVideoInfo createVideoInfoForUrl(String url, int format, String vid) {
        return new SuperPlayerVideoInfo(SuperPlayerVideoInfo.VIDEO_SOURCE_URL, vid, url, format, "");
    }
}
