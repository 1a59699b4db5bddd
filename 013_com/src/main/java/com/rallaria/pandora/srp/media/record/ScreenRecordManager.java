package com.rallaria.pandora.srp.media.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.rallaria.pandora.nsr.IRecorderProtocol;
import com.rallaria.pandora.srp.OnRecordListener;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.event.ER;
import com.rallaria.pandora.srp.media.info.MediaInfo;
import com.rallaria.pandora.srp.media.info.VideoQuality;
import com.rallaria.pandora.srp.util.PathUtil;
import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * The Java recorder: asks for the screen capture permission, then records in
 * ScreenRecordService, which reports to the listener set through setRecordListener.
 */
public class ScreenRecordManager extends IRecorderProtocol {
    private static final String TAG = "PSR ScreenRecordManager";

    public ScreenRecordManager(Activity act) {
        super(act);
        mAct = act;
    }

    @Override
    public void prepareRecordEnv(int type) {
        if (mSRListener == null) {
            LogUtil.e(TAG, "please setRecordListener first !!!");
        }
        if (!super.isFreeDiskSpaceEnough()) {
            if (mSRListener != null) {
                mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.FREE_DISK_SPACE_NOT_ENOUGH, "");
            }
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) mAct.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent permissionIntent = manager.createScreenCaptureIntent();
        mRecordType = type;
        if (mAct.getPackageManager().resolveActivity(permissionIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.PERMISSION_DENIED, "unknown permission deny");
        } else {
            mAct.startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_CAPTURE);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSRListener == null || REQUEST_CODE_SCREEN_CAPTURE != requestCode) {
            LogUtil.e(TAG, "please setRecordListener first !!!");
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.USER_CANCEL, "user cancel permission request");
            return;
        }
        try {
            VideoQuality quality = new VideoQuality(UserSettings.getInt(UserSettings.KEY_QUALITY_FLAG, 2));
            mVideoWidth = quality.mVideoWidth;
            mVideoHeight = quality.mVideoHeight;
            mVideoPathTmp = PathUtil.createVideoFilePathTmp(mRecordType);
            Intent service = new Intent(mAct, ScreenRecordService.class);
            service.setAction(ScreenRecordService.ACTION_START);
            service.putExtra(ScreenRecordService.EXTRA_RESULT_CODE, resultCode);
            service.putExtra(ScreenRecordService.EXTRA_RESULT_DATA, data);
            service.putExtra(ScreenRecordService.EXTRA_PATH, mVideoPathTmp);
            service.putExtra(ScreenRecordService.EXTRA_TYPE, mRecordType);
            service.putExtra(ScreenRecordService.EXTRA_WIDTH, mVideoWidth);
            service.putExtra(ScreenRecordService.EXTRA_HEIGHT, mVideoHeight);
            service.putExtra(ScreenRecordService.EXTRA_BITRATE, MediaInfo.getBitRate(quality.mType));
            service.putExtra(ScreenRecordService.EXTRA_DENSITY, mAct.getResources().getDisplayMetrics().densityDpi);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAct.startForegroundService(service);
            } else {
                mAct.startService(service);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.UNKNOWN_ERROR, e.getMessage());
        }
    }

    private void sendToService(String action) {
        if (ScreenRecordService.isRunning()) {
            mAct.startService(new Intent(mAct, ScreenRecordService.class).setAction(action));
        }
    }

    @Override
    public void stopRecord() {
        sendToService(ScreenRecordService.ACTION_STOP);
    }

    @Override
    public void pauseRecord() {
        sendToService(ScreenRecordService.ACTION_PAUSE);
    }

    @Override
    public void resumeRecord() {
        sendToService(ScreenRecordService.ACTION_RESUME);
    }

    @Override
    public void stopServiceIfNeed() {
        if (ScreenRecordService.isRunning()) {
            mAct.stopService(new Intent(mAct, ScreenRecordService.class));
        }
    }
}
