// Stand-in for the maker's video player SDK: a platform video's address comes from the video info server (the game-server stand-in), Android's MediaPlayer plays it or a given address.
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

    /**
     * isTextureView is ignored: the view is always a SurfaceView.
     */
    public static ISPlayerVideoView createPlayerVideoView(Context context, boolean isTextureView) {
        return new VideoView(context);
    }

    /**
     * context and scene are ignored; the player plays through Android's MediaPlayer.
     */
    public static ISuperPlayer createMediaPlayer(Context context, int scene, ISPlayerVideoView view) {
        Player player = new Player();
        player.updatePlayerVideoView(view);
        return player;
    }

    public static SuperPlayerVideoInfo createVideoInfoForTVideo(int platform, String vid) {
        return new SuperPlayerVideoInfo(platform, vid, null, null);
    }

    /** A video of the platform that the app registered. */
    public static SuperPlayerVideoInfo createVideoInfoForTVideo(String vid) {
        return createVideoInfoForTVideo(vid, null);
    }

    public static SuperPlayerVideoInfo createVideoInfoForTVideo(String vid, String definition) {
        TVideoPlatformInfo platform = SuperPlayerSDKMgr.platformInfo;
        return new SuperPlayerVideoInfo(platform == null ? 0 : platform.platform, vid, null, definition);
    }

    /** An address to play as it is (its format is MediaPlayer's to find). */
    public static SuperPlayerVideoInfo createVideoInfoForUrl(String url, int format, String vid) {
        return new SuperPlayerVideoInfo(0, vid, url, null);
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
     * An address is played as it is. States as {@link ISuperPlayer#getCurrentPlayerState()} numbers them.
     */
    static final class Player implements ISuperPlayer, SurfaceHolder.Callback {
        private final Handler main = new Handler(Looper.getMainLooper());
        private static final int IDLE = 0, PREPARING = 3, PREPARED = 4, PLAYING = 5, PAUSED = 6, COMPLETE = 7, STOPPED = 8, ERROR = 9;
        private final MediaPlayer mp = new MediaPlayer();
        private SuperPlayerVideoInfo info;
        private VideoView view;
        private int state = IDLE;
        private int bufferPercent;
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
                state = COMPLETE;
                if (completionListener != null) completionListener.onCompletion(this);
            });
            mp.setOnSeekCompleteListener(p -> {
                if (seekListener != null) seekListener.onSeekComplete(this);
            });
            mp.setOnVideoSizeChangedListener((p, w, h) -> {
                if (sizeListener != null) sizeListener.onVideoSizeChanged(this, w, h);
            });
            mp.setOnInfoListener((p, what, extra) -> {
                // Only these three codes are mapped; any other passes on as Android's MediaPlayer
                // number, with extra as arg1.
                int code = what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ? 105
                        : what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? 112
                        : what == MediaPlayer.MEDIA_INFO_BUFFERING_END ? 113 : what;
                return infoListener != null && infoListener.onInfo(this, code, extra, 0, null);
            });
            mp.setOnBufferingUpdateListener((p, percent) -> bufferPercent = percent);
            mp.setOnErrorListener((p, what, extra) -> {
                state = ERROR;
                return errorListener != null && errorListener.onError(this, what, extra, what, "player error " + extra);
            });
        }

        @Override
        public void openMediaPlayer(Context context, SuperPlayerVideoInfo videoInfo, long startPositionMs) {
            info = videoInfo;
            state = PREPARING;
            if (videoInfo.playUrl != null) {
                play(videoInfo.playUrl, startPositionMs, null);
            } else {
                resolve(videoInfo.definition, startPositionMs);
            }
        }

        @Override
        public SuperPlayerVideoInfo getVideoInfo() {
            return info;
        }

        /** Playing, paused or done: the media player holds the video. */
        private boolean prepared() {
            return state >= PREPARED && state <= COMPLETE;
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
            state = ERROR;
            if (errorListener != null) errorListener.onError(this, 1, 0, code, detail);
        }

        private void play(String url, long startMs, TVideoNetInfo netInfo) {
            try {
                mp.reset();
                mp.setDataSource(url);
                mp.setLooping(loop);
                mp.setOnPreparedListener(p -> {
                    state = PREPARED;
                    if (startMs > 0) mp.seekTo((int) startMs);
                    if (netInfoListener != null && netInfo != null) netInfoListener.onTVideoNetInfoUpdate(this, netInfo);
                    if (preparedListener != null) preparedListener.onVideoPrepared(this);
                });
                mp.prepareAsync();
            } catch (Exception e) {
                fail(-1, String.valueOf(e));
            }
        }

        @Override
        public void start() {
            if (state == PREPARED || state == PAUSED || state == COMPLETE) {
                mp.start();
                state = PLAYING;
            }
        }

        @Override
        public void pause() {
            if (state == PLAYING) {
                mp.pause();
                state = PAUSED;
            }
        }

        @Override
        public void stop() {
            if (prepared()) mp.stop();
            if (state != IDLE) state = STOPPED;
        }

        @Override
        public void reset() {
            info = null;
            state = IDLE;
            bufferPercent = 0;
            mp.reset();
        }

        @Override
        public void release() {
            info = null;
            state = IDLE;
            mp.release();
        }

        @Override
        public void seekTo(int positionMs) {
            if (prepared()) mp.seekTo(positionMs);
        }

        @Override
        public void seekTo(int positionMs, int mode) {
            if (prepared()) mp.seekTo(positionMs, mode == 1 ? MediaPlayer.SEEK_PREVIOUS_SYNC : mode == 2 ? MediaPlayer.SEEK_NEXT_SYNC
                    : mode == 3 ? MediaPlayer.SEEK_CLOSEST_SYNC : MediaPlayer.SEEK_CLOSEST);
        }

        @Override
        public long getDurationMs() {
            return prepared() ? mp.getDuration() : 0;
        }

        @Override
        public long getCurrentPositionMs() {
            return prepared() ? mp.getCurrentPosition() : 0;
        }

        @Override
        public boolean isPlaying() {
            return state == PLAYING;
        }

        @Override
        public boolean isPausing() {
            return state == PAUSED;
        }

        @Override
        public int getCurrentPlayerState() {
            return state;
        }

        @Override
        public int getBufferPercent() {
            return bufferPercent;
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

        @Override
        public void setPlaySpeedRatio(float ratio) {
            if (state == PLAYING) mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(ratio));
        }

        @Override
        public void setXYaxis(int type) {
        }

        /** Plays the same platform video in another definition from where it is; an address has only its own. */
        @Override
        public void switchDefinition(String definition, long flags) {
            if (info != null && info.playUrl == null) {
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
