/*
 * A highlight panel pinned to the right edge of the live screen plays a short clip and shows its
 * title, share buttons and an activity badge. insert() builds it and attaches it to a parent, then
 * init() inflates the layout, binds the child views, mounts the shared MomentPlayer into the video
 * frame and leaves the panel hidden. Player callbacks post their work to this view's queue, so
 * every UI change and every update of mMomentInfo runs on the main thread. isZoomIn picks between
 * a large, touch-consuming layout and a compact, pass-through one. show() and hide() change
 * visibility and send duration or appearance reports through MomentReport.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.TMESRelativeLayout;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.player.event.PlayViewEvent;
import com.tencent.tga.liveplugin.live.right.chat.event.ChatViewEvent;
import com.tencent.tga.liveplugin.live.right.wonderful.proxy.GetWonderfulMomentHttpProxy;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;

public class MomentView extends TMESRelativeLayout implements View.OnClickListener, MomentPlayer.PlayCallback {
    private static final String TAG = "Moment";


    /**
     * Latest moment stored by updateVideoInfo, which runs it even when the panel stays hidden;
     * until then it is null and getTaskId and getPushTime fall back to "" and 0.
     */
    private volatile GetWonderfulMomentHttpProxy.Param mMomentInfo;

    private RelativeLayout mRootView;
    private ImageView mCloseButton;
    private TextView mBanner;
    private TextView mTitleTextView;
    private FrameLayout mVideoLayout;
    private ImageView mScaleButton;
    private FrameLayout mBannerShareLayout;
    private ImageView mShareBannerLine;
    private TextView mShareBannerTextView;
    private LinearLayout mButtonShareLayout;
    private LinearLayout mFriendShareLayout;
    private ImageView mFriendShareIcon;
    private ImageView mFriendShareText;
    private LinearLayout mFeedShareLayout;
    private ImageView mFeedShareIcon;
    private ImageView mFeedShareText;
    private ImageView mActImageView;

    private ProgressBar mProgressBar;

    private View mPlayerWarnLayout;
    private TextView mPlayerWarnTextView;

    /**
     * True selects zoomIn's large layout and false selects zoomOut's compact one; switchState
     * flips it and updateVideoInfo and restoreLastVisibilityState apply it again.
     */
    private boolean isZoomIn = true;

    /**
     * Created on first use by getMomentShareControl.
     */
    private MomentShareControl mMomentShareControl;


    public MomentView(Context context) {
        super(context);
    }

    public MomentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The 29dp top and 5dp right margins match the ones zoomIn sets, so the first large layout
     * does not move the panel. init runs after addView, so the panel is attached but ends up GONE.
     */
    public static MomentView insert(RelativeLayout parent) {
        Context context = parent.getContext();

        MomentView momentView = new MomentView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, DeviceUtils.dip2px(context, 29), DeviceUtils.dip2px(context, 5), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        momentView.setLayoutParams(layoutParams);
        momentView.setBackgroundColor(context.getResources().getColor(R.color.tga_wonderful_bg));
        momentView.setClickable(true);
        momentView.setFocusable(true);
        momentView.setFocusableInTouchMode(true);

        parent.addView(momentView);
        momentView.init();

        return momentView;
    }

    /**
     * Hides with CLOSE_FROM_INVALID, which hide() treats as a silent close that sends no duration
     * report.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tga_wonderful_moment_view, this);
        initView();
        hide(MomentReport.CLOSE_FROM_INVALID);
    }

    /**
     * In the large layout the panel consumes touches on its own area; in the compact one it does
     * not, so taps on its empty space reach the views underneath.
     */
    private void setTouchIntercept(boolean intercept) {
        setClickable(intercept);
        setFocusable(intercept);
        setFocusableInTouchMode(intercept);
    }

    private void initView() {
        mRootView = findViewById(R.id.rootview);
        mCloseButton = findViewById(R.id.img_close);
        mBanner = findViewById(R.id.txt_banner);
        mTitleTextView = findViewById(R.id.txt_title);
        mVideoLayout = findViewById(R.id.layout_video);
        mScaleButton = findViewById(R.id.img_scale);

        mBannerShareLayout = findViewById(R.id.banner_share);
        mShareBannerLine = findViewById(R.id.img_share_line);
        mShareBannerTextView = findViewById(R.id.txt_share_banner);
        mButtonShareLayout = findViewById(R.id.layout_share);
        mFriendShareLayout = findViewById(R.id.layout_friend_share);
        mFriendShareIcon = findViewById(R.id.img_friend_ic);
        mFriendShareText = findViewById(R.id.img_friend_text);
        mFeedShareLayout = findViewById(R.id.layout_feed_share);
        mFeedShareIcon = findViewById(R.id.img_feed_ic);
        mFeedShareText = findViewById(R.id.img_feed_text);

        mActImageView = findViewById(R.id.txt_act_url);

        mProgressBar = findViewById(R.id.progress_bar);

        mPlayerWarnLayout = findViewById(R.id.layout_warn);
        mPlayerWarnTextView = findViewById(R.id.txt_warn_content);

        // With a null task id the badge is shown only when nothing is stored under
        // "wonderfulmoment_task".
        updateActivityState(null);

        mCloseButton.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);
        mFriendShareLayout.setOnClickListener(this);
        mFeedShareLayout.setOnClickListener(this);
        // Tapping the warning overlay dismisses it and resumes the shared player.
        mPlayerWarnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayerWarnLayout.setVisibility(GONE);
                MomentPlayer.getInstance().resume();
            }
        });

        // 区分图标
        if (Globals.getGameBean().isQQ()) {
            mFriendShareIcon.setImageResource(R.drawable.tga_wonderful_qq_ic);
            mFriendShareText.setImageResource(R.drawable.tga_wonderful_qq_text);
            mFeedShareIcon.setImageResource(R.drawable.tga_wonderful_zoom_ic);
            mFeedShareText.setImageResource(R.drawable.tga_wonderful_zoom_text);
        } else if(Globals.getGameBean().isWechat()) {
            mFriendShareIcon.setImageResource(R.drawable.tga_wonderful_friend_ic);
            mFriendShareText.setImageResource(R.drawable.tga_wonderful_friend_text);
            mFeedShareIcon.setImageResource(R.drawable.tga_wonderful_circle_ic);
            mFeedShareText.setImageResource(R.drawable.tga_wonderful_circle_text);
        }

        // Attaches the shared player to the small video frame, with this view receiving its
        // PlayCallback events.
        MomentPlayer.getInstance().mount(mVideoLayout, true, this);
    }

    /**
     * The argument is inverted into isZoomIn, and the method returns early when nothing changes.
     * For example, switchState(true) while isZoomIn is true stores false and runs zoomOut.
     */
    public void switchState(boolean isZoomOut) {
        boolean isZoomIn = !isZoomOut;
        if (this.isZoomIn == isZoomIn) {
            return;
        }
        this.isZoomIn = isZoomIn;
        if (isZoomOut) {
            zoomOut();
        } else {
            zoomIn();
        }
    }

    /**
     * Badge rule: if the stored id is empty, show it; if taskId is non-empty and differs from the
     * stored id, show it; otherwise hide it. With "a" stored, taskId "b" shows the badge, while
     * "a", "" or null hides it.
     */
    private void updateActivityState(String taskId) {
        String lastTaskId = SPUtils.getString(getContext(), "wonderfulmoment_task");
        if (TextUtils.isEmpty(lastTaskId)) {
            mActImageView.setVisibility(View.VISIBLE);
            return;
        }

        if (!TextUtils.isEmpty(taskId)) {
            if (!taskId.equals(lastTaskId)) {
                mActImageView.setVisibility(View.VISIBLE);
                return;
            }
        }

        mActImageView.setVisibility(View.GONE);
    }

    private int dip2px(float value) {
        return DeviceUtils.dip2px(getContext(), value);
    }

    private void changeLayout(View view, float width, float height, float textSize, float[] margins) {
        DeviceUtils.changeLayout(view, width, height, textSize, margins);
    }

    /**
     * Does nothing while GONE, which is why callers apply the mode only after the panel becomes
     * visible.
     */
    private void zoomIn() {
        if (getVisibility() == GONE) {
            return;
        }

        changeLayout(this, 0, 0, 0, new float[]{0, 29, 5, 0});
        setBackgroundColor(getContext().getResources().getColor(R.color.tga_wonderful_bg));
        changeLayout(mRootView, 172, 266, 0, null);
        mRootView.setBackgroundResource(R.drawable.tga_wonderful_bg);

        changeLayout(mCloseButton, 30, 20, 0, new float[]{0, 2, 0, 0});
        changeLayout(mBanner, 127, 16, 7.5f, new float[]{0, 8, 0, 0});
        mBanner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tga_wonderful_play_ic, 0, 0, 0);
        mBanner.setCompoundDrawablePadding(dip2px(4));
        mBanner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

        changeLayout(mTitleTextView, 0, 0, 0, new float[]{7, 3, 7, 0});
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        changeLayout(mVideoLayout, 161, 91, 0, new float[]{7, 3, 7, 0});
        changeLayout(mScaleButton, 16, 16, 0, new float[]{2, 2, 2, 2});
        changeLayout(mBannerShareLayout, -1, -1, 0, new float[]{0, 12, 0, 0});
        changeLayout(mShareBannerLine, -1, -1, 0, null);
        changeLayout(mShareBannerTextView, 0, 0, 0, new float[]{0, 0, 0, 2});
        mShareBannerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        changeLayout(mButtonShareLayout, -1, -1, 0, new float[]{0, 12, 0, 0});
        changeLayout(mFriendShareLayout, -1, -1, 0, null);
        changeLayout(mFriendShareIcon, -1, -1, 0, null);
        changeLayout(mFriendShareText, -1, -1, 0, new float[]{4, 0, 0, 0});
        changeLayout(mFeedShareLayout, -1, -1, 0, new float[]{20, 0, 0, 0});
        changeLayout(mFeedShareIcon, -1, -1, 0, null);
        changeLayout(mFeedShareText, -1, -1, 0, new float[]{4, 0, 0, 0});
        changeLayout(mActImageView, 69, 13.5f, 0, null);

        // Large mode consumes touches and switches the share control to its full-screen mode.
        setTouchIntercept(true);
        getMomentShareControl().setPlayerFullScreenMode();
    }

    /**
     * Does nothing while GONE. On notched screens the right margin grows by the notch height.
     */
    private void zoomOut() {
        if (getVisibility() == GONE) {
            return;
        }

        // 刘海屏
        int notchTop = (LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch()) ? LiveInfo.notchInfo.getNotchHeight() : 0;
        // The px variant is used because notchTop is already in pixels. At 3x density with a 90px
        // notch, the margins become 210px top and 15+90=105px right.
        DeviceUtils.changeLayoutByPx(this, 0, 0, 0, new int[]{0, dip2px(70), dip2px(5) + notchTop, 0});
        // In compact mode the panel has no background of its own; only mRootView keeps the small
        // background.
        setBackground(null);
        changeLayout(mRootView, 127, 175, 0, null);
        mRootView.setBackgroundResource(R.drawable.tga_wonderful_small_bg);

        changeLayout(mCloseButton, 23, 17.5f, 0, null);
        changeLayout(mBanner, 93, 12.5f, 4.5f, new float[]{0, 5, 0, 0});
        mBanner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tga_wonderful_small_play_ic, 0, 0, 0);
        mBanner.setCompoundDrawablePadding(dip2px(2.5f));
        mBanner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);

        changeLayout(mTitleTextView, 0, 0, 0, new float[]{4.5f, 3, 4.5f, 0});
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        changeLayout(mVideoLayout, 118, 66, 0, new float[]{4.5f, 3, 4.5f, 0});
        changeLayout(mScaleButton, 12.5f, 12.5f, 0, null);
        changeLayout(mBannerShareLayout, 0, 0, 0, new float[]{0, 5.5f, 0, 0});
        changeLayout(mShareBannerLine, 63.5f, 4.5f, 0, null);
        changeLayout(mShareBannerTextView, 0, 0, 0, new float[]{0, 0, 0, 1});
        mShareBannerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        changeLayout(mButtonShareLayout, 0, 0, 0, new float[]{0, 4, 0, 0});
        changeLayout(mFriendShareLayout, 40, 16, 0, null);
        changeLayout(mFriendShareIcon, 13.5f, 11, 0, null);
        changeLayout(mFriendShareText, 13.5f, 7, 0, new float[]{2, 0, 0, 0});
        changeLayout(mFeedShareLayout, 40, 16, 0, new float[]{20, 0, 0, 0});
        changeLayout(mFeedShareIcon, 13.5f, 11, 0, null);
        changeLayout(mFeedShareText, 21, 7, 0, new float[]{2, 0, 0, 0});
        changeLayout(mActImageView, 51.5f, 9.5f, 0, null);

        // Compact mode lets touches pass through and puts the share control in its part-screen
        // mode.
        setTouchIntercept(false);
        getMomentShareControl().setPlayerPartScreenMode();
    }

    /**
     * hide reads the play duration for the CLOSE_FROM_USER report before the player is stopped.
     */
    private void closed() {
        NotificationCenter.defaultCenter().publish(new LiveEvent.UpdateZhuWeiCoin());
        hide(MomentReport.CLOSE_FROM_USER);
        MomentPlayer.getInstance().stop();

    }

    /**
     * Built on mRootView. After any share it hides the activity badge.
     */
    private MomentShareControl getMomentShareControl() {
        if (mMomentShareControl == null) {
            mMomentShareControl = new MomentShareControl(mRootView, false);
            mMomentShareControl.setShareCallback(new MomentShareControl.ShareCallback() {
                @Override
                public void share() {
                    mActImageView.setVisibility(GONE);
                }
            });
        }
        return mMomentShareControl;
    }

    /**
     * Tapping the video hides the panel, reporting CLOSE_FROM_FULLSCREEN, detaches the player from
     * the small frame, mutes the live stream and opens the full-screen dialog.
     */
    private void momentPlayerZoomIn() {
        hide(MomentReport.CLOSE_FROM_FULLSCREEN);
        MomentPlayer.getInstance().unMount(mVideoLayout);
        PlayViewEvent.setPlayerMute(true);

        FullScreenMomentDialog fullScreenMomentDialog = new FullScreenMomentDialog(getContext(), mMomentInfo);
        fullScreenMomentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // On dismiss, with a moment present, the badge is refreshed, the live stream
                // unmuted and the player remounted with the moment's URLs and duration. show then
                // reports a reappearance with from=1, because the panel was GONE.
                if (mMomentInfo != null) {
                    updateActivityState(mMomentInfo.taskId);
                    PlayViewEvent.setPlayerMute(false);
                    MomentPlayer.getInstance().mount(mVideoLayout, mMomentInfo.shortCompressUrl, mMomentInfo.shortHightUrl, mMomentInfo.showSeconds, false, MomentView.this);
                    show(mMomentInfo, 1);
                }
            }
        });
        fullScreenMomentDialog.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_close) {
            closed();
        } else if (viewId == R.id.layout_video) {
            momentPlayerZoomIn();
        } else if (viewId == R.id.layout_friend_share) {
            // Shares use the title currently on screen, which may be left from an earlier moment
            // if the newer one had an empty title.
            getMomentShareControl().shareToFriend(mTitleTextView.getText().toString(), "", getTaskId(), getPushTime());
        } else if (viewId == R.id.layout_feed_share) {
            getMomentShareControl().shareToFeed(mTitleTextView.getText().toString(), "", getTaskId(), getPushTime());
        }
        // Runs after every handled click, including close and fullscreen.
        MomentPlayer.getInstance().setPlayerClosedCount(false);
    }

    @Override
    public void updateVideoInfo(final int from, final GetWonderfulMomentHttpProxy.Param videoInfo) {
        post(new Runnable() {
            @Override
            public void run() {
                String momentUrl = videoInfo.shortCompressUrl;

                if (!TextUtils.isEmpty(momentUrl)) {
                    String midUrl = videoInfo.shortHightUrl;
                    MomentPlayer.getInstance().setPlayerClosedCount(true);
                    MomentPlayer.getInstance().start(momentUrl, midUrl, videoInfo.showSeconds);
                    // show must come before the zoom call, because zoomIn and zoomOut do nothing
                    // while the panel is GONE.
                    show(videoInfo, from);

                    if (isZoomIn) {
                        zoomIn();
                    } else {
                        zoomOut();
                    }
                    ChatViewEvent.setHotUp();
                }

                // Reached only when the URL branch above was skipped.
                if (TextUtils.isEmpty(momentUrl) && TextUtils.isEmpty(videoInfo.title)) {
                    MomentPlayer.getInstance().stop();
                    hide(MomentReport.CLOSE_FROM_INVALID);
                }

                // Assigned after show, so show's replacement report still uses the previous
                // moment's push time.
                mMomentInfo = videoInfo;

                // An empty title keeps the previous text.
                if (!TextUtils.isEmpty(mMomentInfo.title)) {
                    mTitleTextView.setText(mMomentInfo.title);
                }

                updateActivityState(mMomentInfo.taskId);

                if (!TextUtils.isEmpty(mMomentInfo.awardIcon)) {
                    ImageLoaderUitl.loadimage(mMomentInfo.awardIcon, mActImageView);
                }
            }
        });
    }

    @Override
    public void playProgress(final int percent, String videoUrl) {
        post(new Runnable() {
            @Override
            public void run() {
                // The percentage from the player is passed straight to the progress bar.
                mProgressBar.setProgress(percent);
            }
        });
    }

    @Override
    public void downloadProgress(final String percent) {
        post(new Runnable() {
            @Override
            public void run() {
                getMomentShareControl().setDownloadProgress(percent);
            }
        });
    }

    @Override
    public void downloadFinished(final int code, final String msg) {
        Log.i(TAG, "momentDownload:[downloadFinished]" + code + ":" + msg);
        post(new Runnable() {
            @Override
            public void run() {
                // Code 0 means the download succeeded, and msg is handed to the media scan and to
                // the final share layout. Any other code closes the share control and shows msg as
                // a toast.
                if (code == 0) {
                    getMomentShareControl().stopLoading();
                    getMomentShareControl().scannerMedia(getContext(), msg);
                    getMomentShareControl().showFinalShareLayout(msg);
                } else {
                    getMomentShareControl().dismiss();
                    ToastUtil.show(getContext(), msg);
                }
            }
        });
    }


    /**
     * Called when the player's display time ends; the panel is hidden with a CLOSE_FROM_TIMEOUT
     * duration report.
     */
    @Override
    public void dismissPlayer() {
        Log.i(TAG, "momentTime dismissPlayer isCalled");
        post(new Runnable() {
            @Override
            public void run() {
                hide(MomentReport.CLOSE_FROM_TIMEOUT);
            }
        });
    }

    @Override
    public void playState(final int state, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // STATE_MOBILE toasts msg and shows the overlay with its text hidden; tapping it
                // resumes playback. STATE_WIFI hides the overlay, STATE_PREPARE mutes the player,
                // STATE_REPLAY is ignored, and any other state shows msg in the overlay.
                if (state == MomentPlayer.STATE_MOBILE) {
                    ToastUtil.show(getContext(), msg);
                    mPlayerWarnTextView.setVisibility(GONE);
                    mPlayerWarnLayout.setVisibility(View.VISIBLE);
                } else if (state == MomentPlayer.STATE_WIFI) {
                    mPlayerWarnTextView.setVisibility(View.VISIBLE);
                    mPlayerWarnLayout.setVisibility(GONE);
                } else if (state == MomentPlayer.STATE_PREPARE) {
                    MomentPlayer.getInstance().setMute(true);
                } else if (state != MomentPlayer.STATE_REPLAY) {
                    mPlayerWarnTextView.setText(msg);
                    mPlayerWarnTextView.setVisibility(View.VISIBLE);
                    mPlayerWarnLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The base class restores visibility first; the zoom methods skip while GONE, so the current
     * mode is reapplied only when the panel comes back visible.
     */
    @Override
    public void restoreLastVisibilityState() {
        super.restoreLastVisibilityState();
        if (getVisibility() == View.VISIBLE) {
            if (!isZoomIn) {
                zoomOut();
            } else {
                zoomIn();
            }
        }
    }

    /**
     * If the panel was hidden, it is made visible and an appearance is reported with `from`. If it
     * was already visible, a new moment is replacing the current one, so the old one's duration is
     * reported as CLOSE_FROM_SERVER. The duration counter is reset in both cases.
     */
    private void show(GetWonderfulMomentHttpProxy.Param momentInfo, int from) {
        boolean needReport = false;
        if (getVisibility() == GONE) {
            needReport = true;
            setVisibility(VISIBLE);
        }

        if (!needReport) {
            int duration = MomentPlayer.getInstance().getPlayDuration();
            MomentReport.reportMomentDuration(getContext(), duration, 0, MomentReport.CLOSE_FROM_SERVER, getPushTime());
        } else {
            MomentReport.reportMomentPartScreen(getContext(), from, momentInfo.pushTime, momentInfo.taskId);
        }

        MomentPlayer.getInstance().resetPlayDuration();
    }

    /**
     * The panel always goes GONE; every reason except CLOSE_FROM_INVALID also reports the play
     * duration so far.
     */
    private void hide(int from) {
        setVisibility(GONE);
        if (from != MomentReport.CLOSE_FROM_INVALID) {
            int duration = MomentPlayer.getInstance().getPlayDuration();
            MomentReport.reportMomentDuration(getContext(), duration, 0, from, getPushTime());
        }
    }

    /**
     * Used as the task id for share actions.
     */
    private String getTaskId() {
        return mMomentInfo != null ? mMomentInfo.taskId : "";
    }

    private int getPushTime() {
        return mMomentInfo != null ? mMomentInfo.pushTime : 0;
    }

}
