/*
 * Declares the playback controls a player exposes: loading or replacing a MediaResolveResult,
 * start, pause, seek, speed, volume and release, plus position, duration and buffered-position
 * queries as long values. Events come back through IMediaPlayer listener callbacks, and frames are
 * rendered to a Surface. No call order is enforced at this level; that rests with each
 * implementation.
 */
package bili;

import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface Player {
    void start();

    void setMediaResource(MediaResolveResult<?> mediaResource);

    void updateMediaResource(MediaResolveResult<?> ref);

    void pause();

    void release();

    long getCurrentPosition();

    void seekTo(long seek);

    long getDuration();

    long getBufferedPosition();

    float getSpeed();

    void setSpeed(float speed);

    void setSurface(Surface surface);

    void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener);

    void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener);

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener);

    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener);

    void setEpisode(int start, int epCount, int epIndex);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener);

    void setVolume(float left, float right);

    void setOnPlayerClockChangedListener(IMediaPlayer.OnPlayerClockChangedListener onPlayerClockChangedListener);
}
