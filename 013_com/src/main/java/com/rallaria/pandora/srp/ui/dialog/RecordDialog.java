/*
 * A record floating panel that works as a state machine over INIT, RECORDING, ENCODING and
 * PREVIEW, handing all view work to RecordDialogUI. updateStatus stores the new status at once and
 * applies the view change on the main thread through SRCommon.runOnMain. mPreviewStatus keeps the
 * last status that was applied, so the encoding view appears only when ENCODING directly follows
 * RECORDING. An observer added in the constructor and removed in onDestroy reacts to record
 * success by starting a preview and a finish-warning loop, and to record failure by going back to
 * INIT. A main-looper handler takes progress, red-dot and record-finish messages from sendMsg, and
 * the static red-dot flag is saved whenever it changes.
 */
package com.rallaria.pandora.srp.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.rallaria.pandora.srp.OnRecordListener;
import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.cache.SharedPreferences;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.event.ER;
import com.rallaria.pandora.srp.event.Event;
import com.rallaria.pandora.srp.event.EventCenter;
import com.rallaria.pandora.srp.event.EventSource;
import com.rallaria.pandora.srp.event.Observer;
import com.rallaria.pandora.srp.ui.component.MovableClickFloatPanel;
import com.rallaria.pandora.srp.util.ResUtil;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * 录制浮窗
 */
public class RecordDialog extends MovableClickFloatPanel {
    /**
     * 录制浮窗的状态
     */
    public enum Status {
        INIT,
        RECORDING,
        ENCODING,
        PREVIEW
    }

    private static final int WHAT_PROGRESS = 0;
    private static final int WHAT_RED_DOT = 1;
    private static final int WHAT_RECORD_FINISH = 2;
    /**
     * Static, so it is shared by all instances of the panel.
     */
    private static boolean mIsRedDot;

    private String TAG = "PSR RecordDialog";

    // 录制完成警告次数，达到一定次数后，不再警告
    private int mRecordFinishWarnCount = 0;

    // 第一次显示时，需要上报录制浮窗已展示
    private boolean mIsFirstShow = false;

    /**
     * Written at once by updateStatus, before the view has changed.
     */
    private Status mStatus = Status.INIT;
    /**
     * The last status whose view was applied on the main thread; it is left unchanged when an
     * ENCODING update is skipped.
     */
    private Status mPreviewStatus = Status.INIT;

    private RecordDialogUI mRecordDialogUI;

    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 更新进度
                case WHAT_PROGRESS:
                    int progress = (Integer) msg.obj;
                    LogUtil.i(TAG, "progress =" + progress);
                    mRecordDialogUI.updateProgressWheel(progress);
                    break;
                // 更新小红点
                case WHAT_RED_DOT:
                    boolean status = (Boolean) msg.obj;
                    LogUtil.i(TAG, "redDot =" + status);
                    mIsRedDot = status;
                    mRecordDialogUI.updateRedDot(mIsRedDot);
                    SharedPreferences.getInstance().setOpenRedDot(mIsRedDot);
                    break;
                case WHAT_RECORD_FINISH:
                    // The warning loop runs only while the status view exists.
                    if (mRecordDialogUI.getStatusView() != null) {
                        // Trace: the first message, with the count at 0, shows the view if it is
                        // hidden, sets the count to 1 and sends itself again after 1 s. Messages
                        // with counts 1 and 2 do the same. The fourth message, about 3 s later,
                        // sees 3, hides the view and stops. The count is not reset in this class,
                        // so any later WHAT_RECORD_FINISH hides the view at once.
                        if (mRecordFinishWarnCount >= 3) {
                            mRecordDialogUI.updateInitRecordStatusView(false);
                        } else {
                            if (mRecordDialogUI.getStatusView().getVisibility() != View.VISIBLE) {
                                mRecordDialogUI.updateInitRecordStatusView(true);
                            }
                            mRecordFinishWarnCount++;
                            mainHandler.sendEmptyMessageDelayed(WHAT_RECORD_FINISH, 1000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 监听录制状态，更新视图
     */
    private Observer mRecordStatusListener = new Observer() {
        @Override
        public void onNotify(Event event) {
            if (event == null) {
                return;
            }
            int what = event.what;
            // On success, preview starts without a path and the finish-warning loop begins; on
            // failure the panel goes back to INIT.
            if (what == ER.RecordStatus.STATUS_RECORD_SUCCESS) {
                startPreview(null);
                sendMsg(WHAT_RECORD_FINISH, null);
            } else if (what == ER.RecordStatus.STATUS_RECORD_FAIL) {
                initRecord();
            }
        }

    };


    public RecordDialog(Context context, RecordDialogUI.RecordStatusDialogListener listener) {
        super(context);
        // The UI helper is created before the observer is registered, because the observer
        // callbacks call into it.
        mRecordDialogUI = new RecordDialogUI(this, context, listener);
        // Registering in the constructor lets record events arrive before the panel is shown.
        registerAllListener();
    }

    /**
     * @param isFirstShow 是否第一次显示
     */
    public void setShowType(boolean isFirstShow) {
        // Trace: true with the flag clear sets it; true with the flag set clears it; false always
        // clears it. So of two true calls in a row, only the first leaves it set.
        if (isFirstShow && mIsFirstShow) {
            mIsFirstShow = false;
        } else {
            mIsFirstShow = isFirstShow;
        }
    }

    /**
     * 初始化录制
     */
    public void initRecord() {
        updateStatus(Status.INIT);
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        updateStatus(Status.RECORDING);
    }

    /**
     * 开始编码
     */
    public void startEncoding() {
        updateStatus(Status.ENCODING);
    }

    /**
     * 录制完成，预览视频
     *
     * @param previewPath 预览视频的地址
     */
    public void startPreview(String previewPath) {
        mRecordDialogUI.startPreview(previewPath);
    }


    /**
     * 更新告警状态
     *
     * @param warningStr 告警信息
     * @param waitTime   停留时间
     */
    public void updateWarningStatus(final String warningStr, final int waitTime) {
        SRCommon.runOnMain(new Runnable() {
            @Override
            public void run() {
                mRecordDialogUI.updateWarningStatus(warningStr, waitTime);
            }
        });
    }

    /**
     * 更新暂停状态的UI
     */
    public void updatePauseStatus() {
        mRecordDialogUI.updatePauseStatus();
    }

    /**
     * 更新恢复录制时的UI
     */
    public void updateResumeStatus() {
        mRecordDialogUI.updateResumeStatus();
    }

    /**
     * 获取当前记录的状态
     */
    public Status getStatus() {
        return mStatus;
    }

    /**
     * 切换浮窗状态，跟新界面
     *
     * @param status 目标状态
     */
    public void updateStatus(final Status status) {
        mStatus = status;
        // The runnable reads mStatus when it runs, not the argument, so two quick calls can both
        // apply the later status.
        SRCommon.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Every status except INIT uses the start-record layout.
                if (mStatus != Status.INIT) {
                    mRecordDialogUI.setStartRecordView();
                } else {
                    mRecordDialogUI.setInitRecordView();
                }

                switch (mStatus) {
                    case INIT:
                        // Going back to INIT reloads the dot state from preferences.
                        mIsRedDot = SharedPreferences.getInstance().isRedDotShow();
                        mRecordDialogUI.updateRedDot(mIsRedDot);
                        break;
                    case RECORDING:
                        mRecordDialogUI.updateRecordingStatus();
                        break;
                    case ENCODING:
                        Log.i(TAG, "mPreStatus:" + mPreviewStatus);
                        // Returning here skips updating mPreviewStatus. RECORDING then ENCODING
                        // shows the encoding view, while INIT then ENCODING, or ENCODING twice,
                        // changes nothing.
                        if (mPreviewStatus != Status.RECORDING) {
                            return;
                        }
                        mRecordDialogUI.updateEncodingStatus();
                        break;
                    case PREVIEW:
                        mRecordDialogUI.updatePreviewStatus();
                        break;
                    default:
                        break;
                }
                mPreviewStatus = mStatus;
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(ResUtil.getLayoutId(getContext(), "psr_layout_float_record"));

        android.graphics.PointF location = DefaultSettings.getInstance().getDefaultManualRecorderPosition();
        // The default position from DefaultSettings is passed together with the value from
        // getRecordIconPositionByPreF.
        mRecordDialogUI.initPosition(location, getRecordIconPositionByPreF());

        if (UserSettings.getBoolean(UserSettings.KEY_LOCK_POSITION, false)) {
            lockMove();
        }

        // Called after setContentView so the UI helper can find the inflated views inside the
        // container.
        mRecordDialogUI.onViewCreated(getViewContainer());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 首次显示时上报浮窗展示事件
        if (mIsFirstShow && mRecordMgr != null) {
            mRecordMgr.dispatchResult(OnRecordListener.EVENT_ID_START_RECORD, ER.RecordStatus.STATUS_DIALOG_SHOWED, "float record dialog showed");
        }
    }

    /**
     * The static flag changes at once; the view and the saved preference follow on the main
     * thread.
     */
    public void updateRedDot(boolean isRedDot) {
        mIsRedDot = isRedDot;
        sendMsg(WHAT_RED_DOT, mIsRedDot);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// Prevent the back-key from being sent when dialog is showing, so when user press the key continuously, the onKeyDown in activity may be executed various times.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendMsg(int what, Object obj) {
        Message m = Message.obtain();
        m.what = what;
        m.obj = obj;
        mainHandler.sendMessage(m);
    }

    /**
     * True means not registered; it starts true so the first registerAllListener goes ahead.
     */
    private boolean isRemove = true;

    private void removeAllListener() {
        // This guard and the one in registerAllListener make repeated calls do nothing, so the
        // observer is never added or removed twice in a row.
        if (isRemove) {
            return;
        }
        isRemove = true;
        EventCenter.removeObserver(mRecordStatusListener, new EventSource("RecordStatus"), ER.RecordStatus.STATUS_RECORD_SUCCESS, ER.RecordStatus.STATUS_RECORD_FAIL);
    }

    private void registerAllListener() {
        if (!isRemove) {
            return;
        }

        isRemove = false;
        EventCenter.addUIObserver(mRecordStatusListener, "RecordStatus", ER.RecordStatus.STATUS_RECORD_SUCCESS, ER.RecordStatus.STATUS_RECORD_FAIL);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecordDialogUI.onDestroy();
        // After this call, record success and failure events no longer reach this panel.
        removeAllListener();
    }
}
