/*
 * Drives screen capture through MediaProjection, with native methods doing the encoding. Calls
 * must come in this order: setRecordListener; prepareRecordEnv, which asks for capture consent;
 * handleActivityResult, which turns a granted result into a projection and a temporary output
 * path; startRecord, which gets an encoder Surface from native code and mirrors the screen onto
 * it; and finally stopRecord. Inherited fields such as mSRListener, mRecordType, mVideoPathTmp and
 * mMediaProjection carry state between these steps.
 */
package com.rallaria.pandora.nsr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.rallaria.pandora.srp.OnRecordListener;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.event.ER;
import com.rallaria.pandora.srp.event.Event;
import com.rallaria.pandora.srp.event.EventCenter;
import com.rallaria.pandora.srp.event.EventSource;
import com.rallaria.pandora.srp.media.info.MediaInfo;
import com.rallaria.pandora.srp.media.info.VideoQuality;
import com.rallaria.pandora.srp.sdk.VideoCutAudioInfo;
import com.rallaria.pandora.srp.util.NDKHelper;
import com.rallaria.pandora.srp.util.PathUtil;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.File;

import org.json.JSONObject;

public class ScreenRecordMgr extends IRecorderProtocol {

    private NDKHelper mNdkHelper;

    private static final String TAG = "PSR MediaProjectionMgr";

    /**
     * Posts through EventCenter at NORMAL rank from a source named RecordStatus, with the id and
     * any objects as the payload.
     */
    private void broadcastSREvent(int eventId, Object... objects) {
        EventCenter.notify(new EventSource("RecordStatus"), eventId, Event.EventRank.NORMAL, objects);
    }

    @Override
    public void setRecordListener(OnRecordListener listener) {

        // Native code gets this wrapper, not the caller's listener. Every native result is
        // broadcast first, and a successful end-of-record message is rewritten before the caller
        // sees it.
        mSRListener = new OnRecordListener() {
            @Override
            public void onRecordResult(int recordType, int eventId, String msg) {
                broadcastSREvent(eventId);

                if (recordType == OnRecordListener.EVENT_ID_END_RECORD && eventId == ER.RecordStatus.STATUS_RECORD_SUCCESS) {
                    String fromFile = msg;
                    String toFile;
                    // Type 2, the same value as RecorderTypeMgr.TYPE_MANUAL, moves the file out of
                    // its TMP folder. Every occurrence of TMP plus the separator is removed, so
                    // a/TMP/b.mp4 becomes a/b.mp4.
                    if (mRecordType == 2) {
                        toFile = fromFile.replace("TMP" + File.separator, "");
                        Logger.d("fromFile:" + fromFile + " <<< toFile:" + toFile);
                        File fF = new File(fromFile);
                        File tF = new File(toFile);
                        boolean ret = fF.renameTo(tF);
                        if (!ret) {
                            Logger.e("fail to modify file");
                        }
                    } else {
                        toFile = fromFile;
                    }
                    // Event 1000 carries the final path; if this block throws, msg keeps the raw
                    // path.
                    try {
                        broadcastSREvent(1000, toFile);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", mRecordType);
                        jsonObject.put("dest", toFile);
                        msg = jsonObject.toString();
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }

                // Every event reaches the caller's listener, with msg replaced by type and dest
                // JSON only when that JSON was built.
                listener.onRecordResult(recordType, eventId, msg);
            }
        };
        nativeSetListener(mSRListener);
    }



    public ScreenRecordMgr(Activity act) {
        super(act);

        mNdkHelper = new NDKHelper(act);

        mAct = act;

        // Without the native library the constructor stops here, so native paths are never set,
        // though mAct and mNdkHelper are already assigned.
        if (!NDKHelper.checkSOLoaded()) {
            LogUtil.e(TAG, "load so error");
            return;
        }

        String fileDir;
        String extFileDir;

        File extsd = act.getExternalFilesDir("GameJoyRecorder");
        if (extsd == null || (!extsd.exists() && !extsd.mkdir())) {
            LogUtil.e(TAG, "make sure android.permission.XXX_EXTERNAL_STORAGE declared in AndroidManifest.xml");
        }

        fileDir = act.getFilesDir().getAbsolutePath();
        // extFileDir falls back to the internal files dir only when getExternalFilesDir returned
        // null; a non-null folder whose mkdir failed still supplies its path.
        extFileDir = fileDir;
        if (extsd != null) {
            extFileDir = extsd.getAbsolutePath();
        }

        LogUtil.d(TAG, "fileDir : " + fileDir + ", extFileDir : " + extFileDir);

        mNdkHelper.nativeSetSystemPath(act, fileDir, extFileDir);
    }


    private native int generateMomentVideo(VideoCutAudioInfo[] cutAudioInfo, CutMergeListener listener);
    private native Surface nativeStartRecord(int width, int height, int bitRate, String path, boolean audioOn);
    private native void nativePauseRecord();
    private native void nativeResumeRecord();
    private native void nativeStopRecord();
    private native void nativeRelease();
    private native void nativeSetListener(OnRecordListener l);

    @Override
    public void generateMomentVideo(int mode, String params) {
        super.generateMomentVideo(mode, params);
    }

    @Override
    public void prepareRecordEnv(int type) {
        if (mSRListener == null) {
            LogUtil.e(TAG, "please setRecordListener first !!!");
        }
        // Low disk space ends the attempt before any permission prompt and is reported as an
        // end-record error.
        if (!super.isFreeDiskSpaceEnough()) {
            if (mSRListener != null) {
                mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.FREE_DISK_SPACE_NOT_ENOUGH, "");
            }
            return;
        }

        MediaProjectionManager manager =  (MediaProjectionManager) mAct.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent permissionIntent = manager.createScreenCaptureIntent();

        // Stored before the permission check so that handleActivityResult and the success handler
        // see the requested type.
        mRecordType = type;

        //如果没有此权限, 抛出错误
        if (mAct.getPackageManager().resolveActivity(permissionIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.PERMISSION_DENIED, "unknown permission deny");
        } else {
            // A second resolve check: the capture dialog is started only when it resolves, and its
            // answer arrives in handleActivityResult under REQUEST_CODE_SCREEN_CAPTURE.
            boolean dialogOn = permissionIntent.resolveActivityInfo(mAct.getPackageManager(), 0)!=null;
            if (dialogOn) {
                mAct.startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_CAPTURE);
            } else {
                mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.PERMISSION_DENIED, "cant pull media project permission dialog");
            }
        }
    }


    @Override
    public void startRecord() {
        // The quality level defaults to 2 when unset; VideoQuality maps it to a size, and
        // MediaInfo maps its type to a bit rate.
        boolean audioOn = UserSettings.getBoolean(UserSettings.KEY_OPEN_AUDIO, false);
        int level = UserSettings.getInt(UserSettings.KEY_QUALITY_FLAG, 2);
        VideoQuality quality = new VideoQuality(level);
        int bitrate = MediaInfo.getBitRate(quality.mType);
        mVideoHeight = quality.mVideoHeight;
        mVideoWidth = quality.mVideoWidth;

        // Needs mVideoPathTmp and mMediaProjection from handleActivityResult; on a null Surface no
        // virtual display is created.
        Surface surface = nativeStartRecord(mVideoWidth, mVideoHeight, bitrate, mVideoPathTmp, audioOn);
        if (surface == null) {
            LogUtil.e(TAG, "surface is null");
            return;
        }

        DisplayMetrics metrics = mAct.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;

        // The virtual display uses the encoder's width and height and the screen's density, and
        // mirrors display content into the encoder Surface.
        mDisplay = mMediaProjection.createVirtualDisplay("NSR_Capture_Screen", quality.mVideoWidth, quality.mVideoHeight, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
    }

    @Override
    public void pauseRecord() {
        nativePauseRecord();
    }

    @Override
    public void resumeRecord() {
        nativeResumeRecord();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A wrong request code takes the same early return and log line as a missing listener.
        if (mSRListener==null || REQUEST_CODE_SCREEN_CAPTURE != requestCode) {
            LogUtil.e(TAG, "please setRecordListener first !!!");
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.USER_CANCEL, "user cancel permission request");
            return ;
        }

        try{
            MediaProjectionManager manager = (MediaProjectionManager) mAct.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Any earlier projection is stopped first, so only one is held at a time.
            if (mMediaProjection != null) {
                mMediaProjection.stop();
                mMediaProjection = null;
            }
            mMediaProjection = manager.getMediaProjection(resultCode, data);
            mVideoPathTmp = PathUtil.createVideoFilePathTmp(mRecordType);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            mSRListener.onRecordResult(OnRecordListener.EVENT_ID_END_RECORD, ER.ErrorCode.UNKNOWN_ERROR, e.getMessage());
        }

    }

    @Override
    public void stopRecord() {
        // Releasing the display first stops frames going into the encoder Surface before the
        // projection and the native recorder stop.
        if (mDisplay != null) {
            mDisplay.release();
        }

        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
            // Native stop runs only when a projection existed, so a second stopRecord does not
            // call it again.
            nativeStopRecord();
        }
    }

}
