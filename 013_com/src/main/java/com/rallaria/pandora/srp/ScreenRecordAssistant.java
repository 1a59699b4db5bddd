/*
 * Offers a static control surface for screen recording to a game host, built around one game
 * activity. initScreenRecord must run first: it stores the activity, picks one of two recorder
 * implementations and registers lifecycle callbacks that pause, resume or stop recording as the
 * game activity moves between states. setScreenRecordListener then wraps the host's listener so
 * that every event updates RecorderTypeMgr and successful end-of-record events carry full video
 * info before reaching the host. The host receives events through Unity messaging, a native
 * callback or a reflective bridge. Most settings calls only write values into UserSettings for the
 * recorder to read later, while start, stop and dialog calls pass through RecorderTypeMgr toggles
 * first. The static fields hold state shared by all of these paths.
 */
package com.rallaria.pandora.srp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;

import com.rallaria.pandora.nsr.IRecorderProtocol;
import com.rallaria.pandora.nsr.ScreenRecordMgr;
import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.event.ER;
import com.rallaria.pandora.srp.media.info.VideoQuality;
import com.rallaria.pandora.srp.media.record.ScreenRecordManager;
import com.rallaria.pandora.srp.sdk.MMCodecSdk;
import com.rallaria.pandora.srp.sdk.VideoCutAudioInfo;
import com.rallaria.pandora.srp.ui.SrpUIController;
import com.rallaria.pandora.srp.util.PermissionUtil;
import com.rallaria.pandora.srp.util.RecordControllerActivity;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.Utility;
import com.rallaria.pandora.srp.util.log.LogUtil;
import com.tencent.pandora.livepusher.GalleryUtil;

import org.json.JSONObject;

final public class ScreenRecordAssistant {
    private static final String ANDROID_PERMISSION_PREFIX = "android.permission.";
    private static final long INVALID_FUNCTION_POINTER = -1;
    private static final String TAG = "PSR ScreenRecordAssistant";
    private static final String UNITY_MESSAGE_RECEIVER = "SRMessageReceiver";
    private static final String UNITY_MESSAGE_RECEIVER_METHOD = "onRecordResult";
    /**
     * True between a resume and the next pause, so that each resumeRecord and pauseRecord call
     * happens once per lifecycle transition even if callbacks repeat.
     */
    private static boolean isResume = false;
    private static String mBrand = null;
    /**
     * Recording mode: 1 after startRecorder, 2 after showRecorderDialog. The initial 6 matches
     * neither branch in onActivityStarted or onActivityStopped, so those callbacks do nothing
     * until one of the two has succeeded.
     */
    private static int mCurType = 6;
    private static boolean mEnableActivityLayer = false;
    private static boolean mIsActivityLifeCycleEnable = true;
    /**
     * Set true only when onActivityResult receives -1 (Activity.RESULT_OK), and reset whenever the
     * game activity pauses.
     */
    private static boolean mIsActivityResultReady = false;
    private static boolean mIsReadyStartRecorder = false;
    /**
     * Timestamp in System.nanoTime units of the last frame kept by isNeedToDropFrame; 0 means no
     * frame has been kept yet.
     */
    private static long mLastFrameTime = 0;
    private static Activity mMainActivity = null;
    private static String mManufacture = null;
    private static String mModelName = null;
    private static int mSDKInt = 0;
    private static OnRecordListener mSRListener = null;
    /**
     * Assigned only by initScreenRecord. Several methods below dereference it without a null
     * check, so they require init to have run.
     */
    public static IRecorderProtocol mScreenRecordMgr = null;

    /**
     * Native receiver used when the listener was registered with a real pointer; the pointer comes
     * back as the last argument.
     */
    static native void nativeOnRecordResult(int i, int i2, String str, long j);

    public static void onRecorderTrigger(boolean z) {
    }

    public static void setAlbumName(String albumName) {
    }

    public static void setCaptureSource(int captureSource) {
    }

    public static void updateTexture(long j, long j2, long j3) {
    }

    public static void updateTexture(long j, long j2, ITextureReleasable iTextureReleasable) {
    }

    /**
     * Calling this again replaces the activity and the recorder, and registers one more lifecycle
     * callback object on the application.
     */
    public static void initScreenRecord(final Activity gameActivity) {
        if (gameActivity == null) {
            throw new NullPointerException("gameActivity must not be NULL");
        }
        // Clears any earlier listener, so a listener set before this call must be set again
        // afterwards to receive events.
        mSRListener = null;
        mMainActivity = gameActivity;
        SRCommon.setGameActivity(mMainActivity);
        LogUtil.d(TAG, "init screen record with v6.2.1");
        // Reads the flag written by enableHighPerformance, so that call only affects the choice if
        // it is made before init. The high-performance recorder is used only above API 26;
        // otherwise, or when the flag is false or unset, ScreenRecordManager is used.
        if (UserSettings.getBoolean(UserSettings.KEY_HIGH_PERFORMANCE, false) && Build.VERSION.SDK_INT > 26) {
            mScreenRecordMgr = new ScreenRecordMgr(gameActivity);
        } else {
            mScreenRecordMgr = new ScreenRecordManager(gameActivity);
        }
        // These callbacks fire for every activity in the application. handleLifeCycle filters them
        // so that only the game activity triggers any action.
        gameActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityStarted(Activity activity) {
                // When lifecycle broadcasting is turned off and the floating dialog mode was
                // active, the dialog is shown again on start at (-1, -1). It still appears only if
                // RecorderTypeMgr lets a start go through.
                if (handleLifeCycle(activity, 1, "onActivityStarted") && ScreenRecordAssistant.mCurType == 2 && !ScreenRecordAssistant.mIsActivityLifeCycleEnable) {
                    LogUtil.e(ScreenRecordAssistant.TAG, "OnActivityStarted");
                    ScreenRecordAssistant.showRecorderDialog(-1.0f, -1.0f);
                }
            }

            public void onActivityResumed(Activity activity) {
                // Resumes only when interrupt support is on and no resume is pending. Because
                // isResume starts false, the first resume of the game activity after init also
                // calls resumeRecord.
                if (handleLifeCycle(activity, 2, "onActivityResumed") && DefaultSettings.getInstance().getSupportInterrupt() && !ScreenRecordAssistant.isResume) {
                    LogUtil.e(ScreenRecordAssistant.TAG, "onActivityResumed");
                    ScreenRecordAssistant.isResume = true;
                    ScreenRecordAssistant.mScreenRecordMgr.resumeRecord();
                    SrpUIController.getInstance().updateRecordDialogResume();
                }
            }

            public void onActivityPaused(Activity activity) {
                if (handleLifeCycle(activity, 3, "onActivityPaused")) {
                    // Cleared on every pause of the game activity, whether or not interrupt
                    // support is on.
                    ScreenRecordAssistant.mIsActivityResultReady = false;
                    // Mirrors the resume branch: it pauses only if a resume was recorded, which
                    // keeps pause and resume strictly alternating.
                    if (DefaultSettings.getInstance().getSupportInterrupt() && ScreenRecordAssistant.isResume) {
                        LogUtil.e(ScreenRecordAssistant.TAG, "onActivityPaused");
                        ScreenRecordAssistant.isResume = false;
                        ScreenRecordAssistant.mScreenRecordMgr.pauseRecord();
                        SrpUIController.getInstance().updateRecordDialogPause();
                    }
                }
            }

            public void onActivityStopped(Activity activity) {
                // Without interrupt support, a recording cannot survive the game going to the
                // background. Mode 1 stops the recorder and mode 2 closes the dialog, which also
                // stops recording.
                if (handleLifeCycle(activity, 4, "onActivityStopped") && !DefaultSettings.getInstance().getSupportInterrupt()) {
                    LogUtil.e(ScreenRecordAssistant.TAG, "onActivityStopped mCurType: " + ScreenRecordAssistant.mCurType);
                    if (ScreenRecordAssistant.mCurType == 1) {
                        ScreenRecordAssistant.stopRecorder();
                    } else if (ScreenRecordAssistant.mCurType == 2) {
                        ScreenRecordAssistant.closeRecorderDialog();
                    }
                }
            }

            // Reports the lifecycle event for the game activity; returns whether the activity is the game activity
            private boolean handleLifeCycle(Activity activity, int activityState, String name) {
                // Reference comparison against the activity captured at init, not any activity of
                // the same class.
                if (activity == gameActivity) {
                    // The event is reported only when a listener exists and broadcasting is
                    // enabled. The return value depends only on the activity match, so callers
                    // still act when broadcasting is off.
                    if (ScreenRecordAssistant.mSRListener != null && ScreenRecordAssistant.mIsActivityLifeCycleEnable) {
                        ScreenRecordAssistant.mSRListener.onRecordResult(OnRecordListener.EVENT_ID_LIFECYCLE, activityState, name);
                    }
                    return true;
                }
                return false;
            }
        });
        // The UI controller shares the same recorder instance chosen above.
        SrpUIController.getInstance().SetRecordManager(mScreenRecordMgr);
    }

    /**
     * A pointer of -1 sends results to Unity as a JSON message with fields eventID, errorCode and
     * extraInfo. Any other value is passed to nativeOnRecordResult. The new listener is wrapped by
     * the overload below, so it has no effect before init.
     */
    public static void setScreenRecordListener(final long ptrOnRecordListener) {
        setScreenRecordListener(new OnRecordListener() {
            public void onRecordResult(int eventID, int errorCode, String extraInfo) {
                try {
                    if (ptrOnRecordListener == ScreenRecordAssistant.INVALID_FUNCTION_POINTER) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("eventID", eventID);
                        jsonObject.put("errorCode", errorCode);
                        jsonObject.put("extraInfo", extraInfo);
                        // The filter may consume the message. When it returns true, Unity is not
                        // called at all.
                        if (UnitySendMessageFilter.dealMsgWithSignal(jsonObject.toString())) {
                            return;
                        }
                        // Uses reflection, so there is no compile-time dependency on UnityPlayer.
                        // A missing class or method ends in the catch below, which logs it and
                        // drops the event.
                        Class.forName("com.unity3d.player.UnityPlayer").getMethod("UnitySendMessage", new Class[]{String.class, String.class, String.class}).invoke(null, new Object[]{ScreenRecordAssistant.UNITY_MESSAGE_RECEIVER, ScreenRecordAssistant.UNITY_MESSAGE_RECEIVER_METHOD, jsonObject.toString()});
                        return;
                    }
                    ScreenRecordAssistant.nativeOnRecordResult(eventID, errorCode, extraInfo, ptrOnRecordListener);
                } catch (Exception e) {
                    // An exception here is only logged, and the event is lost for the host.
                    LogUtil.e(ScreenRecordAssistant.TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Forwards each event by reflection to a static pxPostMessage(int, int, String) method.
     * Reflection failures are logged and swallowed, just as in the overload above.
     */
    public static void setScreenRecordListenerForPelroNix() {
        setScreenRecordListener(new OnRecordListener() {
            public void onRecordResult(int eventID, int errorCode, String extraInfo) {
                try {
                    Class.forName("com.pelronix.PxNative").getMethod("pxPostMessage", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(null, new Object[]{Integer.valueOf(eventID), Integer.valueOf(errorCode), extraInfo});
                } catch (Exception e) {
                    LogUtil.e(ScreenRecordAssistant.TAG, e.getMessage());
                }
            }
        });
    }

    public static void setScreenRecordListener(final OnRecordListener listener) {
        // Does nothing before initScreenRecord, because there is no recorder to attach the
        // listener to.
        if (mScreenRecordMgr != null) {
            mSRListener = new OnRecordListener() {
                public void onRecordResult(int eventID, int errorCode, String extraInfo) {
                    try {
                        LogUtil.d(ScreenRecordAssistant.TAG, "eventID : " + eventID + ", errorCode : " + errorCode + ", extraInfo : " + extraInfo);
                        // Every event updates RecorderTypeMgr before anything else, so its
                        // recording state stays in step with the recorder even when the host's
                        // listener throws later.
                        RecorderTypeMgr.updateRecordStatus(eventID, errorCode);
                        // On a successful end of recording, extraInfo is replaced. The original
                        // JSON supplies "type" and the "dest" path; the recorder builds video info
                        // for that path with a cover; and "rts" adds the stop time in
                        // milliseconds.
                        if (eventID == OnRecordListener.EVENT_ID_END_RECORD && errorCode == ER.RecordStatus.STATUS_RECORD_SUCCESS) {
                            JSONObject jsonObject = new JSONObject(extraInfo);
                            int mediaType = jsonObject.getInt("type");
                            String videoPath = jsonObject.getString("dest");
                            long recordStopTimeMs = System.currentTimeMillis();
                            VideoCutAudioInfo clipInfo = new VideoCutAudioInfo(videoPath);
                            clipInfo.withCover = true;
                            VideoInfo vi = ScreenRecordAssistant.mScreenRecordMgr.createOneVideoInfo(clipInfo);
                            vi.type = mediaType;
                            JSONObject localVideoInfo = vi.toJsonObject();
                            localVideoInfo.put("rts", recordStopTimeMs);
                            // This is the last step of the try block, so any earlier exception
                            // leaves extraInfo at its original value.
                            extraInfo = localVideoInfo.toString();
                        } else if (eventID == OnRecordListener.EVENT_ID_START_RECORD && errorCode != ER.RecordStatus.STATUS_START_SUCCESS) {
                            // A failed start gives the recorder a chance to stop a service it may
                            // have launched for the attempt.
                            ScreenRecordAssistant.mScreenRecordMgr.stopServiceIfNeed();
                        }
                    } catch (Exception e) {
                        LogUtil.e(ScreenRecordAssistant.TAG, e.getMessage());
                    }
                    // Runs outside the try block, so the host's listener always receives the
                    // event, even when enrichment failed.
                    listener.onRecordResult(eventID, errorCode, extraInfo);
                }
            };
            mScreenRecordMgr.setRecordListener(mSRListener);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mScreenRecordMgr != null) {
            // Must be set before handleActivityResult in case the recorder reacts synchronously to
            // the result.
            mIsActivityResultReady = -1 == resultCode;
            mScreenRecordMgr.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtil.dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    public static void enableHighPerformance(boolean enable) {
        UserSettings.put(UserSettings.KEY_HIGH_PERFORMANCE, enable);
    }

    /**
     * Returns 0 when the permission is granted or the API level is below 23, where permissions are
     * granted at install time. Returns -17 before init or when the permission is denied. sysName
     * is the bare suffix; for example, "RECORD_AUDIO" is checked as
     * "android.permission.RECORD_AUDIO".
     */
    public static int checkSDKPermission(String sysName) {
        if (mMainActivity == null) {
            return -17;
        }
        int state = 0;
        if (Build.VERSION.SDK_INT < 23) {
            return 0;
        }
        if (!PermissionUtil.hasPermission(mMainActivity, ANDROID_PERMISSION_PREFIX + sysName)) {
            state = -17;
        }
        return state;
    }

    public static void requestSDKPermission(final int eventID, String sysName) {
        // sysName is inserted as given, and %s is later filled with true or false by
        // String.format.
        final String warning = "{\"permission\" :" + sysName + ", \"isGrant\": %s }";
        // Does nothing before init. Either branch reports through mSRListener, so a listener must
        // already be set.
        if (mMainActivity != null) {
            if (Build.VERSION.SDK_INT < 23) {
                mSRListener.onRecordResult(eventID, 0, String.format(warning, new Object[]{Boolean.valueOf(true)}));
            } else {
                PermissionUtil.checkSystemPermission(mMainActivity, new PermissionUtil.OnCheckPermissionListener() {
                    public void onResult(String permission, boolean allow) {
                        // A grant reports 0 and a denial reports ER.ErrorCode.PERMISSION_DENIED,
                        // with isGrant set to match.
                        ScreenRecordAssistant.mSRListener.onRecordResult(eventID, allow ? 0 : ER.ErrorCode.PERMISSION_DENIED, String.format(warning, new Object[]{Boolean.valueOf(allow)}));
                    }
                }, ANDROID_PERMISSION_PREFIX + sysName);
            }
        }
    }

    public static void setAutoProfileLevel(boolean autoPL) {
        UserSettings.put(UserSettings.KEY_AUTO_PROFILE_LEVEL, autoPL);
    }

    public static boolean isRecording() {
        return RecorderTypeMgr.isRecording();
    }

    public static int[] getVideoQuality() {
        int[] size = new int[2];
        // Quality flag 2 is used when none has been stored. The result array is {width, height}.
        VideoQuality vq = new VideoQuality(UserSettings.getInt(UserSettings.KEY_QUALITY_FLAG, 2));
        size[0] = vq.mVideoWidth;
        size[1] = vq.mVideoHeight;
        return size;
    }

    public static void setVideoQuality(int videoQuality) {
        LogUtil.e(TAG, "SetVideoQuality qualityFlag: " + videoQuality);
        UserSettings.put(UserSettings.KEY_QUALITY_FLAG, videoQuality);
    }

    public static void setWatermark(String path, float x, float y) {
        UserSettings.put(UserSettings.KEY_WATER_MARK_SRC, path);
        UserSettings.put(UserSettings.KEY_WATER_MARK_X, x);
        UserSettings.put(UserSettings.KEY_WATER_MARK_Y, y);
    }

    public static void setAutoDetectedTimestamp(int videoLength, int ts1, int ts2, int ts3) {
        // Only validates and logs, and stores nothing. It requires videoLength >= ts3 > ts2 > ts1:
        // for example, (30, 5, 10, 20) passes silently, while (30, 5, 5, 20) logs the message.
        if (videoLength < ts3 || ts3 <= ts2 || ts2 <= ts1) {
            LogUtil.e(TAG, "no meet the requirement : duration >= thirdFT > secondFT > firstFT");
        }
    }

    public static void setSystemAudioEnable(boolean enable) {
        LogUtil.d(TAG, "SetSystemAudioEnable " + enable);
        UserSettings.put(UserSettings.KEY_SYSTEM_AUDIO, enable);
    }

    public static void setVideoOrientation(int orientation) {
        // A new orientation is ignored while recording, so it can only change between recordings.
        if (!isRecording()) {
            LogUtil.d(TAG, "setVideoOrientation:" + orientation);
            UserSettings.put(UserSettings.KEY_ORIENTATION_SUPPORT, orientation);
        }
    }

    /**
     * Returns false before init or when RecorderTypeMgr refuses the start. Otherwise it sets mode
     * 1 and starts either through the controller activity with request 1 or directly through
     * prepareRecordEnv(1), depending on enableActivityLayer.
     */
    public static boolean startRecorder() {
        LogUtil.e(TAG, "StartRecorder");
        if (mMainActivity == null) {
            return false;
        }
        if (RecorderTypeMgr.toggleVideoStart()) {
            mCurType = 1;
            if (mEnableActivityLayer) {
                RecordControllerActivity.recordHandler(1, mMainActivity);
            } else {
                mScreenRecordMgr.prepareRecordEnv(1);
            }
        } else {
            return false;
        }
        return true;
    }

    public static void stopRecorder() {
        LogUtil.e(TAG, "StopRecorder");
        // toggleVideoEnd acts as the gate, so a stop with no matching start does nothing. Code 103
        // is the stop request for the controller activity path.
        if (mMainActivity != null && RecorderTypeMgr.toggleVideoEnd()) {
            if (mEnableActivityLayer) {
                RecordControllerActivity.recordHandler(103, mMainActivity);
            } else {
                mScreenRecordMgr.stopRecord();
            }
        }
    }

    public static void generateVideoCover(int eventID, String videoPathJson) {
        if (mScreenRecordMgr != null) {
            // true makes this path include a cover; getVideoMd5 calls the same method with false.
            mScreenRecordMgr.generatePandoraJson(eventID, videoPathJson, true);
        }
    }

    public static void videoMergeImage(final int eventID, final String param, final String image, final boolean isTailer) {
        if (mMainActivity != null) {
            // Posted to the UI thread, so the call returns before the merge starts. It does
            // nothing before init.
            mMainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    ScreenRecordAssistant.mScreenRecordMgr.videoMergeImage(eventID, param, image, isTailer);
                }
            });
        }
    }

    public static void videoMerge(final int eventID, final String param, final String videoHeader, final String videoTail) {
        LogUtil.e(TAG, "VideoMerge eventID: " + eventID + " srcPath: " + param + " videoHeader: " + videoHeader + " imgTail: " + videoTail);
        if (mMainActivity != null) {
            mMainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    ScreenRecordAssistant.mScreenRecordMgr.videoMergeInner(eventID, param, videoHeader, videoTail);
                }
            });
        }
    }

    public static void moveVideoToAlbum(final int eventID, String albumName, final String mediaPath) {
        LogUtil.e(TAG, "MoveVideoToAlbum eventID: " + eventID + " albumName: " + albumName + " srcPath: " + mediaPath);
        if (mMainActivity != null) {
            // Scan completion reports the content URI with code 0, or reports
            // ER.ErrorCode.UNKNOWN_ERROR with the scanned path when no URI came back.
            mScreenRecordMgr.scanSavedMediaFile(eventID, mediaPath, albumName, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    if (uri != null) {
                        ScreenRecordAssistant.mSRListener.onRecordResult(eventID, 0, uri.toString());
                    } else {
                        ScreenRecordAssistant.mSRListener.onRecordResult(eventID, ER.ErrorCode.UNKNOWN_ERROR, path);
                    }
                }
            });
        }
    }

    public static void deleteVideoByAlbum(int eventID, String albumName, String mediaPath) {
        LogUtil.e(TAG, "DeleteVideoByAlbum eventID: " + eventID + " albumName: " + albumName + " srcPath: " + mediaPath);
        if (mMainActivity != null) {
            // When gallery support is off, success is reported without deleting anything.
            // Otherwise a -1 from GalleryUtil is reported as error code -1.
            if (!DefaultSettings.getInstance().getSupportGallery()) {
                mSRListener.onRecordResult(eventID, 0, "deleteVideoByAlbum");
            } else if (GalleryUtil.deleteVideoWithUri(mMainActivity, mediaPath) != -1) {
                mSRListener.onRecordResult(eventID, 0, "deleteVideoByAlbum");
            } else {
                mSRListener.onRecordResult(eventID, -1, "deleteVideoByAlbum");
            }
        }
    }

    public static void generateMomentsVideo(String param) {
        if (mScreenRecordMgr != null) {
            // Uses eventID -1 to separate this call from clipVideo, which passes the caller's
            // event ID through the same method.
            mScreenRecordMgr.generateMomentVideo(-1, param);
        }
    }

    public static void clipVideo(int eventID, String param) {
        if (mScreenRecordMgr != null) {
            mScreenRecordMgr.generateMomentVideo(eventID, param);
        }
    }

    public static void setCoverSize(int width, int height) {
        UserSettings.put(UserSettings.KEY_COVER_HEIGHT, height);
        UserSettings.put(UserSettings.KEY_COVER_WIDTH, width);
    }

    public static void getVideoInfo(int eventID, String path) {
        LogUtil.e(TAG, "GetVideoInfo eventID: " + eventID + " videoPathJson: " + path);
        // Covers are generated by default; use the three-argument overload to skip them.
        getVideoInfo(eventID, path, true);
    }

    public static void getVideoInfo(int eventID, String path, boolean withCover) {
        if (mScreenRecordMgr != null) {
            mScreenRecordMgr.generateVideoInfoJson(eventID, path, withCover);
        }
    }

    public static String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            // Each Build value is read once and cached in a static. mSDKInt uses 0 as its
            // not-yet-read marker, since no real API level is 0.
            if (mModelName == null) {
                mModelName = Build.MODEL;
            }
            if (mSDKInt == 0) {
                mSDKInt = Build.VERSION.SDK_INT;
            }
            if (mManufacture == null) {
                mManufacture = Build.MANUFACTURER;
            }
            if (mBrand == null) {
                mBrand = Build.BRAND;
            }
            json.put("SystemVersion", mSDKInt);
            json.put("DeviceType", mModelName);
            json.put("Manufacturer", mManufacture);
            json.put("Brand", mBrand);
            json.put("SdkVersion", "6.2.1");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return json.toString();
    }

    public static void showRecorderDialog(float x, float y) {
        LogUtil.e(TAG, "ShowRecorderDialog x: " + x + " y: " + y);
        // Mode 2 is set only when the toggle succeeds. onActivityStarted passes (-1, -1) when it
        // reopens the dialog.
        if (mMainActivity != null && RecorderTypeMgr.toggleVideoStart() && mMainActivity != null) {
            mCurType = 2;
            SrpUIController.getInstance().showRecordDialog(mMainActivity, true, x, y);
        }
    }

    public static void closeRecorderDialog() {
        LogUtil.e(TAG, "CloseRecorderDialog");
        // Stopping also requires the UI controller to report that it actually dismissed a dialog,
        // so a stop is skipped when no dialog was shown.
        if (mMainActivity != null && RecorderTypeMgr.toggleVideoEnd() && SrpUIController.getInstance().dismissRecordDialog()) {
            if (mEnableActivityLayer) {
                RecordControllerActivity.recordHandler(103, mMainActivity);
            } else {
                mScreenRecordMgr.stopRecord();
            }
        }
    }

    public static void updateRedDot(boolean isRedDot) {
        LogUtil.e(TAG, "UpdateRedDot isRedDot: " + isRedDot);
        SrpUIController.getInstance().updateRecordRedDot(isRedDot);
    }

    public static void notifySpaceNotEnough() {
        LogUtil.e(TAG, "NotifySpaceNotEnough");
        if (mMainActivity == null) {
            LogUtil.e(TAG, "please invoke init first");
            return;
        }
        // The warning text comes from app resources and is passed with the value 3, so init must
        // have run for the resources to be available.
        SrpUIController.getInstance().updateRecordDialogWarn(mMainActivity.getResources().getString(R.string.psr_space_not_enough_tips), 3);
    }

    public static int getFdFromUri(String uri) {
        if (mMainActivity == null) {
            LogUtil.e(TAG, "please initial first");
            return -1;
        }
        // Returns -1 before init; otherwise it returns GalleryUtil's result for the URI.
        return GalleryUtil.accessVideoFromUri(mMainActivity, uri);
    }

    public static String getFilePathFromUri(String uri) {
        if (mMainActivity != null) {
            return GalleryUtil.getFilePathFromContentUri(Uri.parse(uri), mMainActivity.getContentResolver());
        }
        LogUtil.e(TAG, "please initial first");
        // Returns an empty string, not null, before init.
        return "";
    }

    public static void lockRecorderPosition() {
        LogUtil.e(TAG, "LockRecorderPosition");
        UserSettings.put(UserSettings.KEY_LOCK_POSITION, true);
        SrpUIController.getInstance().lockManualRecorderDialog();
    }

    public static void unLockRecorderPosition() {
        LogUtil.e(TAG, "UnLockRecorderPosition");
        UserSettings.put(UserSettings.KEY_LOCK_POSITION, false);
        SrpUIController.getInstance().unLockManualRecorderDialog();
    }

    public static int getFreeDiskSpace() {
        // The available space in MB is narrowed to int.
        return (int) Utility.Space.getExternalAvailableSpaceInMB();
    }

    public static void enableInGameAudio(boolean enable) {
        LogUtil.e(TAG, "EnableInGameAudio enable: " + enable);
        UserSettings.put(UserSettings.KEY_OPEN_AUDIO, enable);
    }

    public static boolean isRecorderDialogShow() {
        LogUtil.e(TAG, "IsRecorderDialogShow");
        return SrpUIController.getInstance().isShowed();
    }

    public static void enableBgmMix(boolean enable) {
        UserSettings.put(UserSettings.KEY_BGM_MIX_ENABLE, enable);
    }

    public static void enableActivityLayer(boolean enable) {
        LogUtil.d(TAG, "EnableActivityLayer:" + enable);
        UserSettings.put(UserSettings.KEY_ACTIVITY_LAYER_SUPPORT, enable);
        // Persisted, and also kept in a static that startRecorder, stopRecorder and
        // closeRecorderDialog read to choose between RecordControllerActivity and direct recorder
        // calls.
        mEnableActivityLayer = enable;
    }

    public static void getVideoMd5(int eventID, String path) {
        LogUtil.e(TAG, "GetVideoMd5 eventID: " + eventID + " videoPathJson: " + path);
        if (mScreenRecordMgr != null) {
            mScreenRecordMgr.generatePandoraJson(eventID, path, false);
        }
    }

    public static String getRecorderDialogPositionPercent() {
        // Returns x and y of -1 before init; otherwise it returns the dialog's current position
        // from the UI controller.
        String position = "{\"x\":-1, \"y\": -1}";
        if (mMainActivity == null) {
            return position;
        }
        PointF point = SrpUIController.getInstance().getRecorderCurPosition();
        return "{\"x\":" + point.x + ", \"y\":" + point.y + "}";
    }

    public static void enableCodecHighProfile(boolean setMediaCodecHighProfile) {
        LogUtil.d(TAG, "EnableCodecHighProfile " + setMediaCodecHighProfile);
        UserSettings.put(UserSettings.KEY_CODEC_PROFILE_HIGH_SUPPORT, setMediaCodecHighProfile);
    }

    public static void setVideoQuality(int screenSource, int resolution) {
        LogUtil.d(TAG, "SetVideoQuality type: " + screenSource + " quality: " + resolution);
        // Accepts 10 to 4096 inclusive. The key is the base key with screenSource appended, so
        // each source keeps its own value; for example, source 1 with 720 is stored under
        // KEY_CST_QUALITY + 1, while 5000 is rejected.
        if (resolution > 4096 || resolution < 10) {
            LogUtil.e(TAG, "quality is must less than 4096 or more than 10");
            return;
        }
        LogUtil.d(TAG, "setVideoQuality type:" + screenSource + ",quality:" + resolution);
        UserSettings.put(UserSettings.KEY_CST_QUALITY + screenSource, resolution);
    }

    public static void setVideoResolution(int screenSource, int quality) {
        LogUtil.d(TAG, "SetVideoResolution type: " + screenSource + " resolution: " + quality);
        // The value goes through setVideoQuality, so the same 10 to 4096 range and per-source key
        // apply.
        setVideoQuality(screenSource, quality);
    }

    public static void setVideoBitrate(int screenSource, int bitrate) {
        LogUtil.d(TAG, "SetVideoBitrate type: " + screenSource + " bitrate: " + bitrate);
        // Accepts 1,000,000 to 20,000,000 inclusive, stored per screen source as in
        // setVideoQuality.
        if (bitrate > 20000000 || bitrate < 1000000) {
            LogUtil.e(TAG, "bitrate is must less than 20000000 or more than 1000000");
            return;
        }
        LogUtil.d(TAG, "setVideoBitrate type:" + screenSource + ",quality:" + bitrate);
        UserSettings.put(UserSettings.KEY_CST_BITRATE + screenSource, bitrate);
    }

    public static void setFrameRate(int fps) {
        LogUtil.d(TAG, "SetFrameRate frameRate: " + fps);
        // Accepts 25 to 120 inclusive; anything else is logged and not stored.
        if (fps > 120 || fps < 25) {
            LogUtil.e(TAG, "bitrate is must less than 120 or more than 25");
            return;
        }
        LogUtil.d(TAG, "setFrameRate frameRate:" + fps);
        UserSettings.put(UserSettings.KEY_CODEC_FRAME_RATE, fps);
    }

    public static void setShareRenderContext() {
        // Only logs the current thread's EGL context and thread; no state is changed.
        LogUtil.d(TAG, "setShareRenderContext :" + EGL14.eglGetCurrentContext() + ", " + Thread.currentThread().toString());
    }

    // Drops a frame when less than 33 ms have passed since the last kept one
    public static boolean isNeedToDropFrame(int targetFps) {
        long currentTime = System.nanoTime();
        // The first call keeps its frame and uses it as the starting reference.
        if (mLastFrameTime == 0) {
            mLastFrameTime = currentTime;
        } else if (currentTime - mLastFrameTime < 33000000) {
            return true;
        } else {
            // Moves the reference to the latest point on the 33 ms grid instead of to now, so a
            // frame that comes late still leaves the next slot on the grid. Example: a frame kept
            // at 40 ms after a reference of 0 sets the reference to 33 ms, so the next frame is
            // kept from 66 ms on.
            mLastFrameTime = currentTime - ((currentTime - mLastFrameTime) % 33000000);
        }
        return false;
    }

    public static void setLifeCycleBroadcastEnable(boolean isBroadcast) {
        LogUtil.d(TAG, "SetLifeCycleBroadcastEnable " + isBroadcast);
        // Controls both whether handleLifeCycle reports events to the listener and whether
        // onActivityStarted reopens the dialog in mode 2.
        mIsActivityLifeCycleEnable = isBroadcast;
    }

    public static void setWwiseListenerStatus(boolean status) {
        MMCodecSdk.getInstance().SetWwiseListenerStatus(status);
    }

    public static void enableMediaPermissionCache(boolean enable) {
        LogUtil.d(TAG, "EnableMediaPermissionCache " + enable);
        // Only stores the flag in UserSettings for the recorder to read.
        UserSettings.put(UserSettings.KEY_REUSE_PROJECTION_PERM, enable);
    }

    public static void setMinAvailableSpaceMB(int space) {
        LogUtil.d(TAG, "SetMinAvailableSpaceMB " + space);
        // Ignored before init; the value is not stored for a recorder created later.
        if (mScreenRecordMgr != null) {
            mScreenRecordMgr.setMinAvailableSpaceMB(space);
        }
    }

    public static void enableVariableIsRecording(boolean enable) {
        // Passed straight to MMCodecSdk, with no check that init has run.
        MMCodecSdk.getInstance().EnableVariableIsRecording(enable);
    }
}
