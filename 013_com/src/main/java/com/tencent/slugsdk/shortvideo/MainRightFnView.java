/*
 * Right-hand vote and share panel for one video. newInstance inflates the layout and binds the
 * child views, then setData loads the id, like state and counts that the class keeps. A share tap
 * goes to the mainFunctionClick callback. A vote tap toggles the like state locally, updates the
 * icon and count, and sends the vote and a like or unlike report. shareSuccess raises only the
 * local share count.
 */
package com.tencent.slugsdk.shortvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.shortvideo.http.ShortVideoRequest;
import com.tencent.slugsdk.util.SlugLog;

public class MainRightFnView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "MainRightFnView";

    /**
     * Minimum gap in milliseconds between two vote taps that are both handled.
     */
    private final long MAX_CLICK_DURATION = 300L;

    private RelativeLayout rlVote;

    private TextView tvVote;

    private ImageView ivVote;

    private String videoId;

    private boolean isLike;

    private int likeCount;

    private int shareCount;

    /**
     * Uptime of the last vote tap, ignored ones included; it starts at 0, so the first tap always
     * passes.
     */
    private long lastClickTime;

    private RelativeLayout rlShare;

    private TextView tvShare;

    private mainFunctionClick callback;

    public interface mainFunctionClick {
        public void shareButtonClick();

        /**
         * This class always passes 1 as the second argument.
         */
        public void showVoteAnimation(View view, int onDoubleClick);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MainRightFnView(Context context) {
        super(context);
    }

    public MainRightFnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRightFnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static MainRightFnView newInstance(Context context, String videoId, boolean isLike, int likeCount, int shreCount) {
        // The cast needs the layout's root element to be MainRightFnView. The null parent means
        // the root's layout parameters are not applied, so the caller must set them when adding
        // the view.
        MainRightFnView rightFnView = (MainRightFnView) LayoutInflater.from(context).inflate(R.layout.slugsdk_svideo_play_right_view, null);
        rightFnView.initView(videoId, isLike, likeCount, shreCount);

        return rightFnView;
    }

    private void initView(String videoId, boolean isLike, int likeCount, int shreCount) {
        try {
            SlugLog.i(TAG, "start MainRightFnView");
            rlVote = (RelativeLayout) findViewById(R.id.sVideoVote);
            rlShare = (RelativeLayout) findViewById(R.id.sVideoShare);
            tvVote = (TextView) findViewById(R.id.sVideoVoteText);
            tvShare = (TextView) findViewById(R.id.sVideoShareText);
            ivVote = (ImageView) findViewById(R.id.sVideoVoteImg);

            // The child views must be found first, because setData writes to them. If a lookup
            // throws, the exception is only logged and the panel is left partly bound.
            setData(videoId, isLike, likeCount, shreCount);

            rlShare.setOnClickListener(this);
            rlVote.setOnClickListener(this);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void setCallback(mainFunctionClick callback) {
        this.callback = callback;
    }

    /**
     * set vote and share data
     *
     * @param videoId  vid
     * @param isLike   like video
     * @param likeCounts  like count
     * @param shareCounts share count
     */
    public void setData(String videoId, boolean isLike, int likeCounts, int shareCounts) {
        this.videoId = videoId;
        this.isLike = isLike;
        this.likeCount = likeCounts;
        this.shareCount = shareCounts;

        int defIconRes;

        if (isLike) {
            defIconRes = R.drawable.slugsdk_svideo_vote_select;
        } else {
            defIconRes = R.drawable.slugsdk_svideo_vote_unselect;
        }
        ivVote.setBackgroundResource(defIconRes);

        tvVote.setText(ShortVideoUtil.countFormat(likeCounts));
        tvShare.setText(ShortVideoUtil.countFormat(shareCounts));
    }

    public void shareSuccess() {
        shareCount++;
        tvShare.setText(ShortVideoUtil.countFormat(shareCount));
    }

    @Override
    public void onClick(View v) {
        try {
            SlugLog.i(TAG, "start MainRightFnView button click");
            // A share tap with no callback fails the vote-id test too, so nothing happens.
            if (v.getId() == R.id.sVideoShare && callback != null) {
                callback.shareButtonClick();
            } else if (v.getId() == R.id.sVideoVote) {
                long clickTime = SystemClock.uptimeMillis();
                long duration = clickTime - lastClickTime;
                // Updated even for rejected taps, so a burst of taps each under 300 ms apart is
                // ignored as a whole: taps at 1000, 1200 and 1400 ms let only the first through.
                lastClickTime = clickTime;
                //double click
                if (duration < MAX_CLICK_DURATION) {
                    return ;
                }

                isLike = !isLike;
                if (isLike && callback != null) {
                    callback.showVoteAnimation(v, 1);
                }

                int voteRes;
                if (isLike) {
                    voteRes = R.drawable.slugsdk_svideo_vote_select;
                } else {
                    voteRes = R.drawable.slugsdk_svideo_vote_unselect;
                }
                ivVote.setBackgroundResource(voteRes);

                if (isLike) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                // Keeps the count from going negative when a video with a count of 0 is un-liked.
                if (likeCount < 0)
                    likeCount = 0;
                tvVote.setText(ShortVideoUtil.countFormat(likeCount));
                // There is no result callback, so the icon and count already shown stay as they
                // are whatever the server answers.
                ShortVideoRequest.videoVoteGet(videoId, isLike, null );

                if (!isLike) {
                    ShortVideoRequest.userReportGet("unlike", "", videoId, "", "",
                            null);
                } else {
                    ShortVideoRequest.userReportGet("like", "", videoId, "", "",
                            null);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
