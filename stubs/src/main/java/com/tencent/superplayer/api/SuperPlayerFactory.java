// Stand-in for the maker's video player SDK: a video's address comes from the video info server (the game-server stand-in), Android's MediaPlayer plays it.
package com.tencent.superplayer.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.superplayer.view.ISPlayerVideoView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SuperPlayerFactory {
    public static ISPlayerVideoView createPlayerVideoView(Context context) {
        return new VideoView(context);
    }

    public static ISuperPlayer createMediaPlayer(Context context, int scene, ISPlayerVideoView view) {
        Player player = new Player();
        player.updatePlayerVideoView(view);
        return player;
    }

    public static SuperPlayerVideoInfo createVideoInfoForTVideo(int platform, String vid) {
        return new SuperPlayerVideoInfo(platform, vid);
    }

    static final class VideoView extends SurfaceView implements ISPlayerVideoView {
        VideoView(Context context) {
            super(context);
        }
    }

    /**
     * Asks "GET {game.server}/getinfo?vids=V&defn=D&platform=P&otype=json" for the video's
     * definitions and address (answer "QZOutputJson={...};": exem 0 on success, fl.fi[] the
     * definitions {name, cname, sl}, vl.vi[0] the file {fn, fvkey, ul.ui[0].url}), then plays it.
     */
    static final class Player implements ISuperPlayer, SurfaceHolder.Callback {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final MediaPlayer mp = new MediaPlayer();
        private SuperPlayerVideoInfo info;
        private VideoView view;
        private boolean prepared;
        private boolean loop;
        private OnVideoPreparedListener preparedListener;
        private OnTVideoNetInfoListener netInfoListener;
        private OnInfoListener infoListener;
        private OnErrorListener errorListener;
        private OnVideoSizeChangedListener sizeListener;
        private OnSeekCompleteListener seekListener;
        private OnCompletionListener completionListener;

        Player() {
            mp.setOnCompletionListener(p -> {
                if (completionListener != null) completionListener.onCompletion(this);
            });
            mp.setOnSeekCompleteListener(p -> {
                if (seekListener != null) seekListener.onSeekComplete(this);
            });
            mp.setOnVideoSizeChangedListener((p, w, h) -> {
                if (sizeListener != null) sizeListener.onVideoSizeChanged(this, w, h);
            });
            mp.setOnInfoListener((p, what, extra) -> {
                int code = what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ? 105
                        : what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? 112
                        : what == MediaPlayer.MEDIA_INFO_BUFFERING_END ? 113 : what;
                return infoListener != null && infoListener.onInfo(this, code, extra, 0, null);
            });
            mp.setOnErrorListener((p, what, extra) -> {
                prepared = false;
                return errorListener != null && errorListener.onError(this, what, extra, what, "player error " + extra);
            });
        }

        @Override
        public void openMediaPlayer(Context context, SuperPlayerVideoInfo videoInfo, long startPositionMs) {
            info = videoInfo;
            resolve(videoInfo.definition, startPositionMs);
        }

        private void resolve(final String definition, final long startMs) {
            final SuperPlayerVideoInfo asked = info;
            new Thread(() -> {
                try {
                    TVideoPlatformInfo platform = SuperPlayerSDKMgr.platformInfo;
                    String url = System.getProperty("game.server") + "/getinfo?otype=json&vids=" + Uri.encode(asked.vid)
                            + "&defn=" + Uri.encode(definition == null ? "" : definition) + "&platform=" + asked.platform
                            + (platform == null ? "" : "&sdtfrom=" + Uri.encode(platform.sdtfrom) + "&appkey=" + Uri.encode(platform.appKey));
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    String text;
                    try (InputStream in = c.getInputStream()) {
                        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    JSONObject json = new JSONObject(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1));
                    int exem = json.optInt("exem", -1);
                    if (exem != 0) {
                        main.post(() -> fail(exem, json.optString("em")));
                        return;
                    }
                    List<TVideoNetInfo.DefinitionInfo> definitions = new ArrayList<>();
                    TVideoNetInfo.DefinitionInfo current = null;
                    JSONArray fi = json.getJSONObject("fl").getJSONArray("fi");
                    for (int i = 0; i < fi.length(); i++) {
                        JSONObject d = fi.getJSONObject(i);
                        TVideoNetInfo.DefinitionInfo di = new TVideoNetInfo.DefinitionInfo(d.getString("name"), d.getString("cname"));
                        definitions.add(di);
                        if (d.optInt("sl") == 1) current = di;
                    }
                    JSONObject vi = json.getJSONObject("vl").getJSONArray("vi").getJSONObject(0);
                    String play = vi.getJSONObject("ul").getJSONArray("ui").getJSONObject(0).getString("url")
                            + vi.getString("fn") + "?vkey=" + vi.getString("fvkey");
                    TVideoNetInfo netInfo = new TVideoNetInfo(definitions, current);
                    main.post(() -> {
                        if (asked == info) play(play, startMs, netInfo);
                    });
                } catch (Exception e) {
                    main.post(() -> fail(-1, String.valueOf(e)));
                }
            }).start();
        }

        private void fail(int code, String detail) {
            if (errorListener != null) errorListener.onError(this, 1, 0, code, detail);
        }

        private void play(String url, long startMs, TVideoNetInfo netInfo) {
            try {
                prepared = false;
                mp.reset();
                mp.setDataSource(url);
                mp.setLooping(loop);
                mp.setOnPreparedListener(p -> {
                    prepared = true;
                    if (startMs > 0) mp.seekTo((int) startMs);
                    if (netInfoListener != null) netInfoListener.onTVideoNetInfoUpdate(this, netInfo);
                    if (preparedListener != null) preparedListener.onVideoPrepared(this);
                });
                mp.prepareAsync();
            } catch (Exception e) {
                fail(-1, String.valueOf(e));
            }
        }

        @Override
        public void start() {
            if (prepared) mp.start();
        }

        @Override
        public void pause() {
            if (prepared) mp.pause();
        }

        @Override
        public void stop() {
            if (prepared) mp.stop();
            prepared = false;
        }

        @Override
        public void reset() {
            info = null;
            prepared = false;
            mp.reset();
        }

        @Override
        public void release() {
            info = null;
            prepared = false;
            mp.release();
        }

        @Override
        public void seekTo(int positionMs) {
            if (prepared) mp.seekTo(positionMs);
        }

        @Override
        public void seekTo(int positionMs, int mode) {
            if (prepared) mp.seekTo(positionMs, mode == 1 ? MediaPlayer.SEEK_PREVIOUS_SYNC : mode == 2 ? MediaPlayer.SEEK_NEXT_SYNC
                    : mode == 3 ? MediaPlayer.SEEK_CLOSEST_SYNC : MediaPlayer.SEEK_CLOSEST);
        }

        @Override
        public long getDurationMs() {
            return prepared ? mp.getDuration() : 0;
        }

        @Override
        public long getCurrentPositionMs() {
            return prepared ? mp.getCurrentPosition() : 0;
        }

        @Override
        public boolean isPlaying() {
            return prepared && mp.isPlaying();
        }

        @Override
        public void setOutputMute(boolean mute) {
            mp.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }

        @Override
        public void setLoopback(boolean loop) {
            this.loop = loop;
            mp.setLooping(loop);
        }

        /** Plays the same video in another definition from where it is. */
        @Override
        public void switchDefinition(String definition, long flags) {
            if (info != null) {
                info.definition = definition;
                resolve(definition, getCurrentPositionMs());
            }
        }

        @Override
        public void updatePlayerVideoView(ISPlayerVideoView v) {
            if (view != null) view.getHolder().removeCallback(this);
            view = (VideoView) v;
            if (view != null) view.getHolder().addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mp.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mp.setDisplay(null);
        }

        @Override
        public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
            preparedListener = l;
        }

        @Override
        public void setOnTVideoNetInfoUpdateListener(OnTVideoNetInfoListener l) {
            netInfoListener = l;
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
            infoListener = l;
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            errorListener = l;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
            sizeListener = l;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
            seekListener = l;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
            completionListener = l;
        }
    }
}
