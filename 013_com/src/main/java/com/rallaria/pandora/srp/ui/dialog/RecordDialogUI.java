/*
 * Drives the floating record button of a screen-recording dialog, switching its icons, progress
 * views and status text as the owning RecordDialog moves through INIT, RECORDING, encoding and
 * PREVIEW. onViewCreated must run first, since it binds the views the update methods touch. During
 * recording one SimpleClock rebuilds the elapsed-time label and a second warning clock decides
 * when a warning message replaces it. Pause and resume shift the start time so paused spans are
 * not counted. Taps on the layout are routed by the dialog's status to the controller or to the
 * listener.
 */
package com.rallaria.pandora.srp.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.ui.SrpUIController;
import com.rallaria.pandora.srp.ui.component.ProgressWheel;
import com.rallaria.pandora.srp.ui.component.RoundProgressView;
import com.rallaria.pandora.srp.util.DateUtil;
import com.rallaria.pandora.srp.util.ResUtil;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.clock.Clock;
import com.rallaria.pandora.srp.util.clock.OnClockListener;
import com.rallaria.pandora.srp.util.clock.SimpleClock;

public class RecordDialogUI implements View.OnClickListener {
    /**
     * Passed to DefaultSettings as the fallback when reading mMinDuration.
     */
    private static final int DEFAULT_MIN_DURATION = 2000;
    private String TAG = "PSR RecordDialogUI";
    private Context mContext;
    private RecordDialog mFloatPanel;

    private RelativeLayout mRecordLayout;
    private ImageView mStartIcon;
    private ImageView mRedDotIcon;
    private TextView mTxtStatus;
    private RoundProgressView mRoundProgressView;
    private ProgressWheel mProgressWheel;

    public long mStartTime;
    private SimpleClock mClock;
    private SimpleClock mWarnClock;
    /**
     * Volatile because the warning clock's callback writes it while the recording clock's callback
     * reads it.
     */
    private volatile boolean mIsWarn = false;
    private String mWarnMessage;
    private int mWarnTimeCount = 0;
    private long mInterval = 0;
    private RecordStatusDialogListener mListener;
    private long mLastClickTime = -1;
    private String mFilePath;
    private ObjectAnimator mAlphaAnimator;
    private boolean mIsInit = false;
    private int mMinDuration = 0;
    private boolean isStartRecordView = false;
    /**
     * Holds -1 when not paused, otherwise the wall-clock time the pause began.
     */
    private long mPauseTimePoint = -1;

    /**
     * Callbacks for taps in the RECORDING and PREVIEW states; onClick skips both when the listener
     * is null.
     */
    public interface RecordStatusDialogListener {
        void onStopRecordBtnClick();
        void onPreviewBtnClick(String url);
    }

    public RecordDialogUI(RecordDialog fp, Context context, RecordStatusDialogListener listener) {
        this.mContext = context;
        this.mFloatPanel = fp;
        this.mListener = listener;
        mMinDuration = DefaultSettings.getInstance().getFreeRecordMinDuration(DEFAULT_MIN_DURATION);
    }

    public void onViewCreated(View view) {
        initView(view);
    }

    /**
     * Resolves view ids by name through ResUtil and sets mIsInit, which setInitRecordView checks
     * before touching these views.
     */
    private void initView(View view) {
        mRecordLayout = (RelativeLayout) view.findViewById(ResUtil.getId(mContext, "record_layout"));
        mRecordLayout.setOnClickListener(this);

        mProgressWheel = (ProgressWheel) view.findViewById(ResUtil.getId(mContext, "pb_progress"));
        mStartIcon =  (ImageView) view.findViewById(ResUtil.getId(mContext, "img_record_start"));
        mRedDotIcon =  (ImageView) view.findViewById(ResUtil.getId(mContext, "red_dot"));
        mRoundProgressView = (RoundProgressView) view.findViewById(ResUtil.getId(mContext, "record_encoding_progress_bar"));
        mTxtStatus =  (TextView) view.findViewById(ResUtil.getId(mContext, "txt_status"));
        mIsInit = true;
    }

    public TextView getStatusView() {
        return mTxtStatus;
    }

    /**
     * Returns early until initView has run, because every view field is still null before then.
     * Clearing isStartRecordView lets the next setStartRecordView apply its changes again.
     */
    public void setInitRecordView(){
        if (!mIsInit) {
            return;
        }
        isStartRecordView = false;
        mRecordLayout.setBackgroundResource(android.R.color.transparent);
        mProgressWheel.setVisibility(View.VISIBLE);
        mStartIcon.setImageResource(ResUtil.getDrawableId(mContext, "psr_ic_record_front"));
        mStartIcon.setVisibility(View.VISIBLE);
        mRedDotIcon.setVisibility(View.GONE);
        mRoundProgressView.setVisibility(View.GONE);
        setRecordStatusViewRedDot(false);
        mTxtStatus.setText(ResUtil.getString(mContext, "psr_record_warn_finish"));
        mTxtStatus.setVisibility(View.GONE);
        stopAnimation();
    }

    /**
     * The flag makes repeated calls no-ops until setInitRecordView resets it.
     */
    public void setStartRecordView() {
        if (isStartRecordView) {
            return;
        }
        isStartRecordView = true;
        mRecordLayout.setBackgroundResource(ResUtil.getDrawableId(mContext, "psr_recording_background"));
        mProgressWheel.setVisibility(View.GONE);
        mStartIcon.setImageResource(ResUtil.getDrawableId(mContext, "psr_ic_recording"));
        mRedDotIcon.setVisibility(View.GONE);
        mRoundProgressView.setVisibility(View.GONE);
        setRecordStatusViewRedDot(true);
        mTxtStatus.setText("");
        mTxtStatus.setVisibility(View.VISIBLE);
    }

    private void setRecordStatusViewRedDot(boolean isShow) {
        // A resource id of 0 removes the left drawable, so passing false clears the red dot.
        int drawableLeftId = 0;
        if(isShow){
            drawableLeftId = ResUtil.getDrawableId(mContext,"psr_reddot_bg");
        }
        mTxtStatus.setCompoundDrawablesWithIntrinsicBounds(drawableLeftId, 0, 0,0);
    }

    public void updateProgressWheel(int angle) {
        if (mProgressWheel == null) {
            return;
        }
        // An angle of 360 or more counts as complete and hides the wheel instead of drawing a full
        // ring.
        if (angle >= 360) {
            mProgressWheel.setVisibility(View.GONE);
        } else {
            mProgressWheel.setVisibility(View.VISIBLE);
            mProgressWheel.setProgress(angle);
        }
    }

    public void updateRedDot(boolean show) {
        if (mRedDotIcon != null) {
            int visibility = show ? View.VISIBLE : View.GONE;
            mRedDotIcon.setVisibility(visibility);
        }
    }

    public void updateInitRecordStatusView(boolean isShow) {
        if (mTxtStatus != null) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            mTxtStatus.setVisibility(visibility);
        }
    }

    private void updateStartRecordStatusView(String text, boolean isShowRedDot) {
        updateInitRecordStatusView(true);
        // Empty text still makes the label visible but keeps its previous text and red-dot
        // drawable.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mTxtStatus.setText(text);
        setRecordStatusViewRedDot(isShowRedDot);
    }

    public void updateRecordingStatus() {
        mRoundProgressView.setVisibility(View.GONE);
        mStartIcon.setVisibility(View.VISIBLE);
        // Cancels any earlier display clock so two clocks never update the same label.
        stopTimer();
        // update recording status
        mStartTime = System.currentTimeMillis();
        // The callback gives up and returns false as soon as the dialog leaves RECORDING.
        // Otherwise it shows the warning while mIsWarn is set, or else the elapsed seconds since
        // mStartTime. For example, a start at 10,000 ms and a tick at 75,500 ms store 65,500 in
        // mInterval and format 65 whole seconds.
        mClock = SimpleClock.set(1000, 0L, new OnClockListener() {
            @Override
            public boolean onClockArrived(Clock clock) {
                if (mFloatPanel.getStatus() != RecordDialog.Status.RECORDING) {
                    return false;
                }
                final String time;
                if (mIsWarn && mWarnMessage != null) {
                    time = mWarnMessage;
                } else {
                    mInterval = System.currentTimeMillis() - mStartTime;
                    String showText = DateUtil.getVideoRecordDuration((int) (mInterval/1000));
                    time = showText;
                }
                // The text is computed in the clock callback, but the label is set through
                // runOnMain. The status is checked again there because it can change between the
                // tick and the posted update.
                SRCommon.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatPanel.getStatus() == RecordDialog.Status.RECORDING) {
                            updateStartRecordStatusView(time, true);
                        }
                    }
                });
                return true;
            }
        });
        startAnimation();
    }

    private void startAnimation() {
        // Fades the start icon between full and 20% opacity over 1.2 s, reversing forever until
        // stopAnimation.
        mAlphaAnimator = ObjectAnimator.ofFloat(mStartIcon, "alpha", 1f, 0.2f);
        mAlphaAnimator.setDuration(1200);
        mAlphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAlphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mAlphaAnimator.start();
    }

    private void stopAnimation() {
        if (mAlphaAnimator != null) {
            // Zeroing the repeat count before cancel and end stops the infinite loop, and alpha is
            // reset to 1 so the icon is not left partly faded.
            mAlphaAnimator.setRepeatCount(0);
            mAlphaAnimator.cancel();
            mAlphaAnimator.end();
            mStartIcon.setAlpha(1F);
        }
    }

    public void updatePreviewStatus() {
        stopTimer();
        mRoundProgressView.setVisibility(View.GONE);
        mStartIcon.setVisibility(View.VISIBLE);
        // After 100 ms this simulates a tap on the record layout, so onClick's PREVIEW branch
        // passes mFilePath to the listener without user input.
        SRCommon.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onClick(mRecordLayout);
            }
        }, 100);
    }

    public void updateEncodingStatus() {
        stopTimer();
        mRoundProgressView.setVisibility(View.GONE);
        mStartIcon.setVisibility(View.GONE);
        // update encoding status
        updateStartRecordStatusView(ResUtil.getString(mContext, "psr_encoding_tips"), false);
    }

    /**
     * Stores the file path before the status change, because the PREVIEW tap handler reads
     * mFilePath.
     */
    public void startPreview(String url) {
        mFilePath = url;
        mFloatPanel.updateStatus(RecordDialog.Status.PREVIEW);
    }

    /**
     * Resets the tick count and replaces any running warning clock. On each tick mIsWarn becomes
     * true only when the count is a multiple of shortOffset. With shortOffset 3, ticks 0 through 5
     * give true, false, false, true, false, false, so the recording label shows the warning on one
     * tick in three and the elapsed time otherwise.
     */
    public void updateWarningStatus(String warnMessage, int shortOffset) {
        mWarnMessage = warnMessage;
        mWarnTimeCount = 0;
        mIsWarn = true;
        if (mWarnClock != null && !mWarnClock.isCanceled()) {
            mWarnClock.cancel();
        }
        mStartIcon.setImageResource(ResUtil.getDrawableId(mContext, "psr_ic_recording_no_enough"));
        mWarnClock = SimpleClock.set(1000, 0L, new OnClockListener() {
            @Override
            public boolean onClockArrived(Clock clock) {
                mIsWarn = (mWarnTimeCount % shortOffset) == 0;
                mWarnTimeCount ++;
                return true;
            }
        });
    }

    public void updatePauseStatus() {
        // Only the first pause call records a time, so repeated pauses keep the earliest point.
        if (mPauseTimePoint == -1) {
            mPauseTimePoint = System.currentTimeMillis();
        }
    }

    public void updateResumeStatus() {
        if (mPauseTimePoint != -1) {
            // Moves the start time forward by the paused span. Starting at 10,000 ms, pausing at
            // 15,000 ms and resuming at 18,000 ms gives a start of 13,000 ms, so a tick at 20,000
            // ms shows 7 seconds, not 10.
            mStartTime = mStartTime + (System.currentTimeMillis() - mPauseTimePoint);
            mPauseTimePoint = -1;
        }
    }

    /**
     * Holds the value from the last recording tick that showed elapsed time, so ticks that show
     * the warning do not refresh it.
     */
    public long getRecordInterval() {
        return mInterval;
    }

    private void stopTimer() {
        if (mClock != null) {
            SimpleClock.cancel(mClock);
        }
    }

    /**
     * Computes the panel position only by writing into the attributes object returned by
     * getAttributes. Offsets of -1 mean the position comes from pos. A negative x pins the panel
     * to the left edge, and a negative y pins it to the bottom edge. Values from 0 to 1 are screen
     * fractions centred on the panel. For example, x=0.5 on a 1080 px width with a 200 px panel
     * gives 540-100=440. Larger values are taken as raw pixels. Any other offsets are used as
     * given.
     */
    protected void initPosition(PointF pos, Point offsets) {
        float x = pos.x;
        float y = pos.y;

        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wParams = mFloatPanel.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // 设置悬浮窗口的坐标
        if (offsets.x == -1 || offsets.y == -1) {
            if (x < 0) {
                wParams.x = 0;
            } else if (x <= 1) {
                wParams.x = (int) (x * metrics.widthPixels - mFloatPanel.getViewContainer()
                        .getMeasuredWidth() / 2);
                // A fraction near 0 can centre the panel off screen, so negative results are
                // clamped to 0; y below is handled the same way.
                if (wParams.x < 0)
                    wParams.x = 0;
            } else {
                wParams.x = (int) x;
            }
            if (y < 0) {
                wParams.y = metrics.heightPixels - mFloatPanel.getViewContainer().getMeasuredHeight();
            } else if (y <= 1) {
                wParams.y = (int) (y * metrics.heightPixels - mFloatPanel.getViewContainer().getMeasuredHeight() / 2);
                if (wParams.y < 0)
                    wParams.y = 0;
            } else {
                wParams.y = (int) y;
            }
        } else {
            if (offsets.equals(0,0)){
                wParams.x = 0;
                wParams.y = 0;
            } else {
                wParams.x = offsets.x;
                wParams.y = offsets.y;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Disables the tapped view for 500 ms so quick repeat taps cannot trigger the status
        // action twice.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        int recordLayout = ResUtil.getId(mContext, "record_layout");

        if (v.getId() == recordLayout) {
            switch (mFloatPanel.getStatus()) {
                case INIT:
                    // In INIT a tap swaps this dialog for the expanded dialog.
                    SrpUIController.getInstance().dismissRecordDialog();
                    SrpUIController.getInstance().showExpandDialog(mContext);
                    break;
                case RECORDING:
                    // Stops the elapsed-time clock and the pulsing icon before telling the
                    // listener to stop recording.
                    SimpleClock.cancel(mClock);
                    stopAnimation();
                    if (mListener != null) {
                        mListener.onStopRecordBtnClick();
                    }
                    break;
                case PREVIEW:
                    if (mListener != null) {
                        mListener.onPreviewBtnClick(mFilePath);
                    }
                    break;
            }
        }
    }

    /**
     * Only the warning clock is cancelled here.
     */
    public void onDestroy() {
        if (mWarnClock != null) {
            mWarnClock.cancel();
        }
    }
}
