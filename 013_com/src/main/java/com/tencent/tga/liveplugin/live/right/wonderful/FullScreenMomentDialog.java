/*
 * Shows one moment video full screen in a dialog, played through the shared MomentPlayer
 * singleton, with share and save buttons. The constructor inflates the layout, wires the views,
 * mounts the player into the video frame and reports the full-screen entry. After that the player
 * drives the dialog through the PlayCallback methods, and each one posts its work to mRootView so
 * the views change on the UI thread. Sharing and saving go through one lazily built
 * MomentShareControl, and isSaveVideoToLocal decides how a finished download is completed.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.right.wonderful.proxy.GetWonderfulMomentHttpProxy;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notch.core.NotchProperty;

/**
 * 全屏精彩时刻短视频播放
 */
class FullScreenMomentDialog extends BaseDialog implements View.OnClickListener, MomentPlayer.PlayCallback {

    private final String TAG = "FullScreenMomentDialog";

    private RelativeLayout mRootView;
    private TextView mTitleView;

    private FrameLayout mVideoLayout;

    private ProgressBar mProgressBar;
    private TextView mPlayProgressView;

    /**
     * Moment currently shown. updateVideoInfo replaces it, and it supplies the task id and push
     * time sent with shares and reports.
     */
    private GetWonderfulMomentHttpProxy.Param mMomentInfo;

    private View mPlayerWarnLayout;
    private TextView mPlayerWarnTextView;

    private MomentShareControl mMomentShareControl;
    /**
     * The share buttons set this before a download starts: true for save, false for friend or
     * feed. downloadFinished reads it to choose how to complete.
     */
    private boolean isSaveVideoToLocal = false;

    public FullScreenMomentDialog(Context context, GetWonderfulMomentHttpProxy.Param momentInfo) {
        super(context, R.style.Dialog);
        // The layout must be in place before initView and initVideoView look up views.
        setLayout(R.layout.tga_wonderful_moment_full_screen, null);
        // Assigned before initView, which reads the title without a null check, so momentInfo must
        // not be null.
        mMomentInfo = momentInfo;
        initView();
        initVideoView();
        // Runs last so that getPushTime already sees the new moment.
        MomentReport.reportMomentFullScreen(context, getPushTime());
    }

    private void initView() {

        mRootView = (RelativeLayout) findViewById(R.id.rootview);

        // 刘海屏偏移
        NotchProperty notchInfo = LiveInfo.notchInfo;
        // Pads the left and right edges by the notch height. Without notch info the layout keeps
        // its own padding.
        if (notchInfo != null && notchInfo.isNotch()) {
            mRootView.setPadding(notchInfo.getNotchHeight(), 0, notchInfo.getNotchHeight(), 0);
        }

        mTitleView = (TextView) findViewById(R.id.txt_title);
        mTitleView.setText(mMomentInfo.title);

        ImageView closeIcon = (ImageView) findViewById(R.id.back_icon);
        closeIcon.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mPlayProgressView = (TextView) findViewById(R.id.txt_play_progress);

        TextView friendView = (TextView) findViewById(R.id.txt_friend);
        friendView.setOnClickListener(this);

        TextView feedView = (TextView) findViewById(R.id.txt_feed);
        feedView.setOnClickListener(this);

        View saveView = findViewById(R.id.txt_save);
        saveView.setOnClickListener(this);

        mPlayerWarnLayout = findViewById(R.id.layout_warn);
        mPlayerWarnTextView = (TextView) findViewById(R.id.txt_warn_content);
        // Tapping the overlay hides it and resumes playback, which undoes the pause made by
        // tapping the video frame.
        mPlayerWarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerWarnLayout.setVisibility(View.GONE);
                MomentPlayer.getInstance().resume();
            }
        });

        // Share icons and labels follow the platform reported by the game bean. If neither branch
        // matches, the layout's own icons and texts stay.
        if (Globals.getGameBean().isQQ()) {
            friendView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tga_wonderful_full_qq_ic, 0, 0);
            feedView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tga_wonderful_full_zoom_ic, 0, 0);
            friendView.setText("QQ");
            feedView.setText("空间");
        } else if (Globals.getGameBean().isWechat()) {
            friendView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tga_wonderful_full_friend_ic, 0, 0);
            feedView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tga_wonderful_full_circle_ic, 0, 0);
            friendView.setText("好友");
            feedView.setText("朋友圈");
        }
    }

    private void initVideoView() {
        mVideoLayout = (FrameLayout) findViewById(R.id.layout_video);
        mVideoLayout.setOnClickListener(this);
        // The player is mounted only when a short URL exists, and that one URL is passed for both
        // address arguments. Otherwise the frame stays empty.
        if (mMomentInfo != null && !TextUtils.isEmpty(mMomentInfo.shortHightUrl)) {
            MomentPlayer.getInstance().mount(mVideoLayout, mMomentInfo.shortHightUrl, mMomentInfo.shortHightUrl, mMomentInfo.showSeconds, false, this);
        }
        // On the first call this only resets the player's duration counter, so watch time counts
        // from the start of this video.
        showReport(true);
    }

    private MomentShareControl getMomentShareControl() {
        // Created on first use by a share button or a download callback, so one instance shows
        // both the download progress and the result of the share that started it.
        if (mMomentShareControl == null) {
            mMomentShareControl = new MomentShareControl(mRootView, true);
            mMomentShareControl.setMomentFullScreenMode();
        }
        return mMomentShareControl;
    }

    /**
     * 展示新的视频
     */
    @Override
    public void updateVideoInfo(final int index, final GetWonderfulMomentHttpProxy.Param videoInfo) {
        if (mRootView == null) return;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                String videoUrl = videoInfo.shortHightUrl;
                // Only a non-empty URL restarts playback and hides the warning overlay.
                if (!TextUtils.isEmpty(videoUrl)) {
                    MomentPlayer momentPlayer = MomentPlayer.getInstance();
                    if (momentPlayer != null) {
                        momentPlayer.start(videoUrl, videoUrl, videoInfo.showSeconds);
                    }
                    if (mPlayerWarnLayout != null) {
                        mPlayerWarnLayout.setVisibility(View.GONE);
                    }
                    // Called while mMomentInfo still holds the previous moment, so the duration
                    // report carries the old push time before the counter is reset.
                    showReport(false);
                }
                // An entry with neither URL nor title is ignored. Otherwise it becomes the current
                // moment even without a URL. For example, a title-only entry keeps the old video
                // playing but changes the title and the task id used by later shares.
                if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoInfo.title)) return;
                mMomentInfo = videoInfo;
                // An empty title leaves the previous heading in place.
                if (!TextUtils.isEmpty(mMomentInfo.title)) {
                    if (mTitleView == null) return;
                    mTitleView.setText(mMomentInfo.title);
                }
            }
        });
    }

    @Override
    public void playProgress(final int progress,final  String seconds) {
        if (mRootView == null) return;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(progress);
                }
                if (mPlayProgressView != null) {
                    mPlayProgressView.setText(seconds);
                }
            }
        });
    }

    @Override
    public void downloadProgress(final String progress) {
        if (mRootView == null) return;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                // Progress arrives as text such as "42%" from MomentDownloadTask. The share
                // control is created here if no share button has built it yet.
                MomentShareControl momentShareControl = getMomentShareControl();
                if (momentShareControl == null) return;
                momentShareControl.setDownloadProgress(progress);
            }
        });

    }

    @Override
    public void downloadFinished(final int code, final String filePath) {
        if (mRootView == null) return;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                MomentShareControl momentShareControl = getMomentShareControl();
                if (momentShareControl != null) {
                    momentShareControl.stopLoading();
                }
                // Code 0 carries the renamed file path, which is null if the rename did not
                // happen. Any other code carries a user message in filePath, and that message is
                // shown as a toast.
                if (code == 0) {
                    if (momentShareControl != null) {
                        // The saved file is offered to the media scanner first. Then either the
                        // share layout opens for friend or feed, or the local save is finished.
                        momentShareControl.scannerMedia(context, filePath);
                        if (!isSaveVideoToLocal) {
                            momentShareControl.showFinalShareLayout(filePath);
                        } else {
                            momentShareControl.finishLocalShare(filePath);
                        }
                    }
                } else {
                    ToastUtil.show(getContext(), filePath, true);
                }
            }
        });
    }

    /**
     * 更新播放状态
     */
    @Override
    public void playState(final int currentState, final String msg) {
        if (mRootView == null) return;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayerWarnLayout == null) return;

                // WIFI, PREPARE and REPLAY hide the warning, and PREPARE also unmutes. Every other
                // state shows the overlay with the player's message.
                if (currentState == MomentPlayer.STATE_WIFI) {
                    mPlayerWarnLayout.setVisibility(View.GONE);

                } else if (currentState == MomentPlayer.STATE_PREPARE) {
                    MomentPlayer.getInstance().setMute(false);
                    mPlayerWarnLayout.setVisibility(View.GONE);

                } else if (currentState == MomentPlayer.STATE_REPLAY) {

                    mPlayerWarnLayout.setVisibility(View.GONE);

                } else { // 其它状态显示提示信息
                    mPlayerWarnLayout.setVisibility(View.VISIBLE);
                    mPlayerWarnTextView.setText(msg);

                }
            }
        });
    }

    @Override
    public void dismissPlayer() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_icon) {
            // Watch time is read and reported as a user close before the player is unmounted and
            // the dialog is dismissed.
            MomentPlayer.getInstance().stopDownload();
            hideReport();
            MomentPlayer.getInstance().unMount(mVideoLayout);
            dismiss();
        } else if (viewId == R.id.txt_friend) {
            isSaveVideoToLocal = false;
            // The current title text becomes the share title. Clearing the flag makes a finished
            // download open the share layout instead of completing a local save.
            getMomentShareControl().shareToFriend(mTitleView.getText().toString(), "", getTaskId(), getPushTime());
        } else if (viewId == R.id.txt_feed) {
            isSaveVideoToLocal = false;
            getMomentShareControl().shareToFeed(mTitleView.getText().toString(), "", getTaskId(), getPushTime());
        } else if (viewId == R.id.txt_save) {
            // Marks the download as a local save so that downloadFinished calls finishLocalShare.
            isSaveVideoToLocal = true;
            getMomentShareControl().shareToLocal(getTaskId(), getPushTime());
        } else if (viewId == R.id.layout_video) {
            // Pauses and shows the overlay with empty text, and the overlay then acts as a resume
            // button.
            MomentPlayer.getInstance().pause();
            mPlayerWarnLayout.setVisibility(View.VISIBLE);
            mPlayerWarnTextView.setText("");
        }
    }

    /**
     * taskID
     */
    private String getTaskId() {
        // Falls back to an empty id, and getPushTime falls back to 0, when no moment is set.
        return mMomentInfo != null ? mMomentInfo.taskId : "";
    }

    private int getPushTime(){
        return mMomentInfo != null ? mMomentInfo.pushTime : 0;
    }

    private void showReport(boolean initial) {
        // When initial is false, elapsed play time is reported as a server-side close and the
        // counter is then reset. When it is true, only the reset happens.
        if (!initial) {
            int duration = MomentPlayer.getInstance().getPlayDuration();
            MomentReport.reportMomentDuration(getContext(), duration, 1, MomentReport.CLOSE_FROM_SERVER, getPushTime());
        }
        MomentPlayer.getInstance().resetPlayDuration();
    }

    // 退出上报
    private void hideReport() {
        // Reports elapsed play time as a user close and does not reset the counter.
        int duration = MomentPlayer.getInstance().getPlayDuration();
        MomentReport.reportMomentDuration(getContext(), duration, 1, MomentReport.CLOSE_FROM_USER, getPushTime());
    }
}
