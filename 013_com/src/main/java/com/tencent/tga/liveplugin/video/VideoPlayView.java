package com.tencent.tga.liveplugin.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.superplayer.api.ISuperPlayer;
import com.tencent.superplayer.api.SuperPlayerFactory;
import com.tencent.superplayer.view.ISPlayerVideoView;
import com.tencent.tga.liveplugin.video.videoInterface.IVideoViewfinish;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;

/**
 * Plays a list of videos one after the other, with each one's title and view count; after the
 * last one, or on close, it tells its host it has finished.
 */
public class VideoPlayView extends FrameLayout {
    private static final String TAG = "VideoPlayView";
    private final ArrayList<String> mVids;
    private final ArrayList<String> mTitles;
    private final ArrayList<Integer> mNums;
    private final String mSource;
    private final IVideoViewfinish mFinish;
    private final ISuperPlayer mPlayer;
    private final ISPlayerVideoView mVideoView;
    private final TextView mTitle;
    private int mIndex;
    private boolean mReleased;

    private VideoPlayView(Activity activity, ArrayList<String> vids, ArrayList<String> titles, int index,
                          ArrayList<Integer> nums, String source, IVideoViewfinish finish) {
        super(activity);
        mVids = vids == null ? new ArrayList<>() : vids;
        mTitles = titles == null ? new ArrayList<>() : titles;
        mNums = nums == null ? new ArrayList<>() : nums;
        mSource = source;
        mFinish = finish;
        mIndex = index;
        LayoutInflater.from(activity).inflate(R.layout.tga_video_play_view, this);
        mTitle = findViewById(R.id.video_title);
        findViewById(R.id.video_close).setOnClickListener(v -> finish());
        mVideoView = SuperPlayerFactory.createPlayerVideoView(activity, false);
        ((ViewGroup) findViewById(R.id.video_surface)).addView((View) mVideoView);
        mPlayer = SuperPlayerFactory.createMediaPlayer(activity, 0, mVideoView);
        mPlayer.setOnVideoPreparedListener(ISuperPlayer::start);
        mPlayer.setOnCompletionListener(player -> playNext());
        mPlayer.setOnErrorListener((player, module, type, code, info) -> {
            TMELog.e(TAG, "video " + currentVid() + " error " + module + "/" + code + " " + info);
            return false;
        });
    }

    /**
     * Shows the player in the container and starts the video at index.
     */
    public static VideoPlayView launchFromActivity(FrameLayout container, Activity activity, ArrayList<String> vids,
                                                   ArrayList<String> titles, int index, ArrayList<Integer> nums,
                                                   String source, IVideoViewfinish finish) {
        VideoPlayView view = new VideoPlayView(activity, vids, titles, index, nums, source, finish);
        container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.play();
        return view;
    }

    private String currentVid() {
        return mIndex >= 0 && mIndex < mVids.size() ? mVids.get(mIndex) : "";
    }

    private void play() {
        if (mIndex < 0 || mIndex >= mVids.size()) {
            finish();
            return;
        }
        String title = mIndex < mTitles.size() ? mTitles.get(mIndex) : "";
        String num = mIndex < mNums.size() ? getResources().getString(R.string.tga_video_play_num, mNums.get(mIndex)) : "";
        mTitle.setText(title + " " + num);
        TMELog.i(TAG, "play vid " + currentVid() + " from " + mSource);
        mPlayer.stop();
        mPlayer.reset();
        mPlayer.openMediaPlayer(getContext(), SuperPlayerFactory.createVideoInfoForTVideo(currentVid()), 0L);
    }

    private void playNext() {
        mIndex++;
        play();
    }

    public void onStart(boolean resume) {
        if (resume && mPlayer.isPausing()) {
            mPlayer.start();
        }
    }

    public void onStop() {
        mPlayer.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    private void releasePlayer() {
        if (!mReleased) {
            mReleased = true;
            mPlayer.release();
        }
    }

    private void finish() {
        releasePlayer();
        if (mFinish != null) {
            mFinish.onVideoFinish();
        }
    }
}
