package bili;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayerItem;

/**
 * Plays a native player item with the native player: setMediaResource prepares it (reporting an
 * error when it can not be opened), start plays once prepared.
 */
public final class MediaAdapterImpl implements Player {
    public final Context context;
    public final IjkMediaPlayer player = new IjkMediaPlayer();
    public IMediaPlayer.OnErrorListener errorListener;
    public int bufferedPercent;

    public MediaAdapterImpl(Context context) {
        this.context = context;
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void setMediaResource(MediaResolveResult<?> mediaResource) {
        IjkMediaPlayerItem item = ((MediaItemHolder) mediaResource).mediaItem;
        try {
            player.setDataSource(item);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            PlayerLog.logError("MediaAdapter", "can not open media: " + e);
            if (errorListener != null) {
                errorListener.onError(player, 1, 0);
            }
        }
    }

    @Override
    public void updateMediaResource(MediaResolveResult<?> ref) {
        player.reset();
        setMediaResource(ref);
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(long seek) {
        player.seekTo(seek);
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    @Override
    public float getSpeed() {
        return player.getSpeed();
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
        player.setOnErrorListener(errorListener);
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        player.setOnInfoListener(infoListener);
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        player.setOnCompletionListener(completionListener);
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercent = percent;
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        });
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        player.setOnPreparedListener(preparedListener);
    }

    @Override
    public void setEpisode(int start, int epCount, int epIndex) {
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        player.setOnSeekCompleteListener(seekCompleteListener);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setOnPlayerClockChangedListener(IMediaPlayer.OnPlayerClockChangedListener onPlayerClockChangedListener) {
    }
}
