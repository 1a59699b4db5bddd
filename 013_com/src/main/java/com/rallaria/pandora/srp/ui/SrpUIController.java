/*
 * Keeps a single instance that owns at most one record dialog and one expand dialog, hands each
 * the shared recorder protocol, and forwards recording status, warnings, position and move locks
 * to whichever dialog exists. A dialog whose isFinishing() is true counts as gone: the show
 * methods replace it and the position and lock methods skip it. The recorder protocol is copied
 * into each dialog when the dialog is built, so SetRecordManager should run before any dialog is
 * shown.
 */
package com.rallaria.pandora.srp.ui;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.rallaria.pandora.nsr.IRecorderProtocol;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.ui.dialog.ExpandDialog;
import com.rallaria.pandora.srp.ui.dialog.RecordDialog;
import com.rallaria.pandora.srp.ui.dialog.RecordDialogUI;
import com.rallaria.pandora.srp.util.RecordControllerActivity;
import com.rallaria.pandora.srp.util.log.LogUtil;

public class SrpUIController {

    private static final String TAG = "PSR SrpUIManager";
    /**
     * Static and shared by every dialog built later; existing dialogs keep the reference they were
     * given at construction.
     */
    private volatile static IRecorderProtocol mRecorderMgr = null;
    private volatile static SrpUIController sInstance = null;
    private Handler mHandler = null;
    private ExpandDialog mExpandDialog = null;
    private RecordDialog mRecordDialog = null;
    /**
     * Only stops lockManualRecorderDialog from repeating itself; dialogs created after a lock are
     * not locked by this class.
     */
    private boolean isLockPosition = false;

    /**
     * Double-checked locking relies on sInstance being volatile so another thread never sees a
     * partly built instance.
     */
    public static SrpUIController getInstance() {
        if (null == sInstance) {
            synchronized (SrpUIController.class) {
                if (null == sInstance) {
                    sInstance = new SrpUIController();
                }
            }
        }
        return sInstance;
    }

    private SrpUIController() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void SetRecordManager(IRecorderProtocol recorderMgr) {
        mRecorderMgr = recorderMgr;
    }

    /**
     * True when either dialog exists and is not finishing; the record dialog is checked first but
     * the result is the same.
     */
    public boolean isShowed() {
        if (mRecordDialog != null && !mRecordDialog.isFinishing()) {
            return true;
        }
        if (mExpandDialog != null && !mExpandDialog.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * An existing dialog that is not finishing is reused and shown again, so it keeps its recorder
     * reference and state.
     */
    public void showExpandDialog(Context ctx) {
        if (mExpandDialog == null || mExpandDialog.isFinishing()) {
            mExpandDialog = new ExpandDialog(ctx);
            mExpandDialog.setRecordManager(mRecorderMgr);
            mExpandDialog.show();
        } else {
            mExpandDialog.show();
        }
    }

    /**
     * Returns true only if there was a dialog to finish; the field is cleared so the next show
     * builds a fresh one.
     */
    public boolean dismissExpandDialog() {
        if (mExpandDialog != null) {
            mExpandDialog.finish();
            mExpandDialog = null;
            return true;
        }
        return false;
    }

    /**
     * Builds a dialog only when none exists and ctx is non-null, returning whether it did; callers
     * still dereference the field, so a null ctx with no dialog leads to a NullPointerException.
     */
    private boolean checkRecordDialog(Context ctx) {
        if (mRecordDialog == null && ctx != null) {
            mRecordDialog = new RecordDialog(ctx, new RecordDialogUI.RecordStatusDialogListener() {
                @Override
                public void onStopRecordBtnClick() {
                    // With the activity-layer setting on, the stop goes through
                    // RecordControllerActivity with code 103; otherwise the recorder is stopped
                    // directly. Either way the dialog then switches to its encoding state.
                    if (UserSettings.getBoolean(UserSettings.KEY_ACTIVITY_LAYER_SUPPORT, false)) {
                        RecordControllerActivity.recordHandler(103, ctx);
                    } else {
                        mRecorderMgr.stopRecord();
                    }
                    SrpUIController.getInstance().showRecordDialogForEncoding();
                }

                @Override
                public void onPreviewBtnClick(String path) {
                    // Reopens with showType false; the current dialog is reused unless it is
                    // finishing.
                    showRecordDialog(ctx, false);
                }
            });
            mRecordDialog.setRecordManager(mRecorderMgr);
            return true;
        }
        return false;
    }

    public void showRecordDialog(Context ctx, boolean showType) {
        // The -1 coordinates fail the x >= 0 && y >= 0 check below, so no position is applied.
        showRecordDialog(ctx, showType, -1, -1);
    }

    public void showRecordDialog(Context ctx, boolean showType, float x, float y) {
        // A finishing dialog is replaced; checkRecordDialog only builds a new one when the field
        // is null, so the field is cleared first.
        if (mRecordDialog == null || mRecordDialog.isFinishing()) {
            mRecordDialog = null;
            checkRecordDialog(ctx);
        }
        // The show type is set before show(), and initRecord() runs after it. For example, x 0.5
        // and y 0.2 also move the dialog, while the default -1 leaves it where it is.
        mRecordDialog.setShowType(showType);
        mRecordDialog.show();
        mRecordDialog.initRecord();
        if(x >= 0 && y >= 0) {
            mRecordDialog.setPosition(x,y);
        }
    }

    public void showRecordDialogForRecording(Context ctx) {
        // As in showRecordDialog, a finishing dialog is replaced; if no dialog exists and ctx is
        // null the line after checkRecordDialog throws a NullPointerException.
        if (mRecordDialog != null && mRecordDialog.isFinishing()) {
            mRecordDialog = null;
        }
        checkRecordDialog(ctx);
        mRecordDialog.show();
        mRecordDialog.startRecord();
    }

    /**
     * This and the following update methods do nothing when no record dialog exists, so status
     * sent before a dialog is built is lost.
     */
    public void showRecordDialogForEncoding() {
        if (mRecordDialog != null) {
            mRecordDialog.startEncoding();
        }
    }

    public void updateRecordRedDot(boolean show) {
        if (mRecordDialog != null) {
            mRecordDialog.updateRedDot(show);
        }
        if (mExpandDialog != null) {
            mExpandDialog.updateRedDot(show);
        }
    }

    public void showRecordDialogForPreview(final String path) {
        if (mRecordDialog != null) {
            mRecordDialog.startPreview(path);
        }
    }

    public void updateRecordDialogWarn(final String outStr, int showTime) {
        if (mRecordDialog != null) {
            mRecordDialog.updateWarningStatus(outStr, showTime);
        }
    }

    public void updateRecordDialogPause() {
        if (mRecordDialog != null) {
            mRecordDialog.updatePauseStatus();
        }
    }

    public void updateRecordDialogResume() {
        if (mRecordDialog != null) {
            mRecordDialog.updateResumeStatus();
        }
    }

    public RecordDialog getRecordDialog() {
        return mRecordDialog;
    }

    /**
     * A single call closes at most one dialog: the expand dialog is dismissed only when there is
     * no record dialog, and the result is true if either was closed.
     */
    public boolean dismissRecordDialog() {
        if (mRecordDialog != null) {
            mRecordDialog.finish();
            mRecordDialog = null;
            return true;
        }
        return dismissExpandDialog();
    }

    /**
     * Repeated lock calls return early, but unlock always runs and clears the flag.
     */
    public void lockManualRecorderDialog() {
        if (isLockPosition) {
            return;
        }
        isLockPosition = true;
        if (mRecordDialog != null && !mRecordDialog.isFinishing()) {
            mRecordDialog.lockMove();
        }
        if (mExpandDialog != null && !mExpandDialog.isFinishing()) {
            mExpandDialog.lockMove();
        }
    }

    public void unLockManualRecorderDialog() {
        isLockPosition = false;
        if (mRecordDialog != null && !mRecordDialog.isFinishing()) {
            mRecordDialog.unLockMove();
        }
        if (mExpandDialog != null && !mExpandDialog.isFinishing()) {
            mExpandDialog.unLockMove();
        }
    }

    /**
     * Positions are fractions from 0 to 1 inclusive; for example, xP 1.2 is logged and ignored.
     * Both live dialogs receive the same position.
     */
    public void setRecorderPosition(float xP, float yP) {
        if(!(xP >= 0 && xP <= 1 && yP >= 0 && yP <= 1)) {
            LogUtil.e(TAG, "out of range, x : " + xP + ",y : " + yP);
            return;
        }
        if (mRecordDialog != null && !mRecordDialog.isFinishing()) {
            mRecordDialog.setPosition(xP, yP);
        }
        if (mExpandDialog != null && !mExpandDialog.isFinishing()) {
            mExpandDialog.setPosition(xP, yP);
        }
    }

    /**
     * The record dialog's centre takes priority; (-1,-1) means neither dialog is live.
     */
    public PointF getRecorderCurPosition() {
        if (mRecordDialog != null && !mRecordDialog.isFinishing()) {
            return mRecordDialog.getCurCenterPositionPercent();
        }
        if (mExpandDialog != null && !mExpandDialog.isFinishing()) {
            return mExpandDialog.getCurCenterPositionPercent();
        }
        return new PointF(-1,-1);
    }
}
