/*
 * Base class for a screen recorder: subclasses supply the capture lifecycle, while this class
 * turns recorded files into edited clips and reports back. Edit requests from generateMomentVideo
 * become VideoCutAudioInfo entries for the MMCodecSdk singleton. The SDK callback installed by
 * setRecordListener feeds the measured clip times into handleTimeArray, which builds VideoInfo
 * JSON through createOneVideoInfo, createThumbnail and getVideoChanceToMD5. Results and errors all
 * go to mSRListener as (eventId, code, text), with eventId 3 used when none is known. Call
 * initRecordEnv and setRecordListener before the generate, merge or gallery methods, because they
 * read mAct and mSRListener.
 */
package com.rallaria.pandora.nsr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.rallaria.pandora.srp.OnRecordListener;
import com.rallaria.pandora.srp.VideoEditInfo;
import com.rallaria.pandora.srp.VideoInfo;
import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.media.record.ScreenRecordService;
import com.rallaria.pandora.srp.sdk.MMCodecSdk;
import com.rallaria.pandora.srp.sdk.RecordCallback;
import com.rallaria.pandora.srp.sdk.Timestamp;
import com.rallaria.pandora.srp.sdk.VideoCutAudioInfo;
import com.rallaria.pandora.srp.util.PathUtil;
import com.rallaria.pandora.srp.util.PermissionUtil;
import com.rallaria.pandora.srp.util.SecurityUtil;
import com.rallaria.pandora.srp.util.Utility;
import com.rallaria.pandora.srp.util.VideoUtil;
import com.rallaria.pandora.srp.util.log.LogUtil;
import com.tencent.pandora.livepusher.GalleryUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IRecorderProtocol {

    protected static final int REQUEST_CODE_SCREEN_CAPTURE = 111;

    /**
     * Shortest clip kept by executeNativeGenerate, compared against endTime - startTime of each
     * requested timestamp: a 2999 span is dropped and a 3000 span is kept.
     */
    private static final long DEFAULT_MIN_TIME = 3 * 1000L;
    // do not change this value !!!
    private static final int DEFAULT_COVER_SIZE = 200;
    // do not change this value !!!
    private static final int DEFAULT_ENCRYPT_LENGTH = 256;

    private static final String TAG = "PSR IRecorderProtocol";

    /**
     * Capture handles kept for subclasses; nothing here reads or releases them.
     */
    protected MediaProjection mMediaProjection;
    protected VirtualDisplay mDisplay;
    protected long mTraceBegin = 0;
    // 唯一的临时视频输出文件
    protected String mVideoPathTmp;

    /**
     * Single result sink shared by the SDK callback, the generate and merge methods and
     * dispatchResult; setRecordListener also hands it to ScreenRecordService.
     */
    protected OnRecordListener mSRListener;
    /**
     * Set only by the one-argument constructor and not read in this class.
     */
    protected Activity mGameAct;
    /**
     * Host activity used for content-resolver lookups and permission calls; set by initRecordEnv.
     */
    protected Activity mAct;
    /**
     * Callback shape for receiving a merged time array as rows of longs.
     */
    public interface CutMergeListener{
        void onCutMergeResult(long[][] timeArray);
    }
    /**
     * Static, so one value is shared by every recorder instance.
     */
    protected static int mRecordType;

    // 最小可用空间, MB为单位. 未设置时或者小于等于0 表示不限制
    protected int mMinAvailableSpaceMB = 0;

    /**
     * Cached video size, filled from the first cover frame while still zero and then copied into
     * every VideoInfo; later videos of other sizes do not change it.
     */
    protected int mVideoWidth;
    protected int mVideoHeight;

    public IRecorderProtocol(Activity game_act){
        mGameAct=game_act;
    }

    public IRecorderProtocol(){

    }

    /**
     * Must run before any method that reads mAct, such as scanSavedMediaFile.
     */
    public void initRecordEnv(Activity act) {
        mAct = act;
    }

    /**
     * Subclass hook that sets up capture for a record type before recording starts.
     */
    public abstract void prepareRecordEnv(int type);

    /**
     * Receives the activity result forwarded by the host, for subclasses that ask for capture
     * through an activity.
     */
    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * No-op by default; subclasses that record override it.
     */
    public void startRecord() {
    }

    public abstract void stopRecord();

    public void stopServiceIfNeed() {
    }

    public abstract void pauseRecord();

    public abstract void resumeRecord();

    /**
     * Casts the available space down to whole MB before comparing, so with a 500 MB limit, 499.9
     * MB available becomes 499 and the check fails; a limit of 0 always passes.
     */
    public boolean isFreeDiskSpaceEnough() {
        return mMinAvailableSpaceMB <= 0
                || ((int) (Utility.Space.getExternalAvailableSpaceInMB()) >= mMinAvailableSpaceMB);
    }

    /**
     * Negative values are clamped to 0, which turns the space check off.
     */
    public void setMinAvailableSpaceMB(int freeMB) {
        mMinAvailableSpaceMB = Math.max(0, freeMB);
    }

    /**
     * Registers the listener in two places, the record service and the SDK callback, so replacing
     * it later also replaces the SDK callback object.
     */
    public void setRecordListener(OnRecordListener listener) {
        mSRListener = listener;
        ScreenRecordService.setScreenRecordListener(mSRListener);
        // The SDK calls onStatus for progress or errors and onVideoTime once the cut-and-merge has
        // produced real clip times.
        MMCodecSdk.getInstance().SetCallback(RecordCallback.class, new RecordCallback()
        {

            @Override
            public void onStatus(int status, int speed, VideoCutAudioInfo[] videoInfos)
            {
                LogUtil.d(TAG, "statusCode " + status + " , speed : " + speed);
                // Takes the event id from the first clip only; a missing clip or an id of -1 falls
                // back to 3.
                int eventId = (null != videoInfos && null != videoInfos[0]
                        && videoInfos[0].eventID != -1)
                        ? videoInfos[0].eventID : 3;
                if (null != mSRListener) {
                    // Progress is sent as a small JSON text, e.g. speed 42 gives {"speed":42}.
                    String extData = "{\"speed\":" + speed + "}";
                    mSRListener.onRecordResult(eventId, status, extData);
                }
            }

            @Override
            public void onVideoTime(final long[][] actualStartTimes,
                                    final long[][] actualEndTimes, final VideoCutAudioInfo[] destVideoPathList)
            {
                // Delegated so that subclasses can override how the actual times become results.
                handleTimeArray(actualStartTimes, actualEndTimes, destVideoPathList);
            }

        });

    }

    /**
     * Converts edit entries into SDK job entries and starts the native cut-and-merge. Success is
     * reported later through the SDK callback, and an exception here is reported at once with code
     * -911. The srcInfos list must be non-empty, since its first entry is read before the try
     * block.
     */
    private void executeNativeGenerate(List<VideoEditInfo> srcInfos,
                                       String headVideoPath,
                                       String tailVideoPath,
                                       boolean withCover) {

        VideoCutAudioInfo[] arr = new VideoCutAudioInfo[srcInfos.size()];
        // First entry, kept so the catch block can pick an event id for the error report.
        VideoEditInfo err = srcInfos.get(0);
        try {
            VideoEditInfo vInfoTmp;
            String destPathTmp;
            for (int i = 0; i < srcInfos.size(); i++) {
                vInfoTmp = srcInfos.get(i);

                arr[i] = new VideoCutAudioInfo();
                destPathTmp = vInfoTmp.destVideo;
                // A reusable destination must belong to a real event and already exist on disk;
                // otherwise a new path is generated from the index. A null destVideo throws here
                // and ends in the -911 report.
                if (vInfoTmp.eventID == -1 || destPathTmp.isEmpty()
                        || !(new File(destPathTmp)).exists()) {
                    destPathTmp = PathUtil.createVideoFilePath(i, 5);
                }
                arr[i].eventID = vInfoTmp.eventID;
                arr[i].withCover = withCover;
                arr[i].tailVideoPath = tailVideoPath;
                arr[i].speed = vInfoTmp.speed;
                arr[i].headerVideoPath = headVideoPath;
                arr[i].srcVideoPath = vInfoTmp.srcVideo;
                arr[i].destVideoPath = destPathTmp;
                arr[i].srcAudioFilePath = vInfoTmp.bgmFilePath;
                // The array keeps the same length as the request, and short spans are left as null
                // slots. handleTimeArray then skips those slots, which keeps indices aligned with
                // the SDK's time rows.
                arr[i].timestamps = new Timestamp[vInfoTmp.tss.length];
                for (int j = 0; j < vInfoTmp.tss.length; j++) {
                    if (vInfoTmp.tss[j].endTime
                            - vInfoTmp.tss[j].startTime >= DEFAULT_MIN_TIME) {
                        arr[i].timestamps[j] = new Timestamp();
                        arr[i].timestamps[j].startTime = vInfoTmp.tss[j].startTime;
                        arr[i].timestamps[j].endTime = vInfoTmp.tss[j].endTime;
                    } else {
                        LogUtil.e(TAG,
                                "timestamp filtered by the limit of " + DEFAULT_MIN_TIME);
                    }
                }
            }
            // Starts the SDK job; its results arrive through the callback set in
            // setRecordListener.
            MMCodecSdk.getInstance().VideoCutMerge(arr);
            // Clears the recording path after handing off, so VideoEditInfo objects built by a
            // later generateMomentVideo are constructed with null.
            mVideoPathTmp = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            int eventId = err != null && err.eventID != -1
                    ? err.eventID : 3;
            mSRListener.onRecordResult(eventId,
                    -911, e.getMessage());
        }
    }

    /**
     * Parses a JSON array of edit objects into VideoEditInfo entries, each constructed with the
     * caller's eventId and the current recording path. A JSON error, or an empty array (get(0)
     * throws), is reported as -1. A first entry without a source video is reported as -2.
     */
    public void generateMomentVideo(int eventId, String editInfosJson) {
        if (null == mSRListener) {
            LogUtil.d(TAG, "please setScreenRecordListener first");
            return;
        }
        List<VideoEditInfo> destList = new ArrayList<>();
        try {
            JSONArray infosArray = new JSONArray(editInfosJson);
            for (int i = 0; i < infosArray.length(); i++) {
                VideoEditInfo vEditInfo = new VideoEditInfo(eventId, mVideoPathTmp);
                vEditInfo.fromJson(infosArray.getJSONObject(i));
                destList.add(vEditInfo);
            }
            if (null != destList.get(0).srcVideo
                    && !destList.get(0).srcVideo.isEmpty()) {
                // The first entry's cover flag applies to every clip; empty head and tail paths
                // mean no extra segments.
                executeNativeGenerate(destList, "", "", destList.get(0).cover);
            } else {
                LogUtil.d(TAG, "please invoke startRecord first");
                // An event id of -1 is reported as 3, matching the SDK callback's fallback.
                mSRListener.onRecordResult(eventId == -1 ? 3 : eventId,
                        -2, "please invoke startRecord first");
            }
        } catch (Exception e) {
            mSRListener.onRecordResult(eventId == -1 ? 3 : eventId,
                    -1,
                    "video edit info invalid");
        }
    }

    /**
     * Synchronized so overlapping SDK callbacks build their result lists one at a time. Row ti of
     * the start and end arrays holds the real times of clip ti, and the arrays are assumed to have
     * the same shape. Reports code 0 with a JSON array of VideoInfo objects.
     */
    protected synchronized void handleTimeArray(final long[][] actualStartTimes,
                                                final long[][] actualEndTimes,
                                                final VideoCutAudioInfo[] destVideoPathList) {

        if (null == actualStartTimes || actualStartTimes.length <= 0) {
            LogUtil.d(TAG, "onVideoCutTime time is empty");
            return;
        }

        if (null == destVideoPathList
                || actualStartTimes.length != destVideoPathList.length) {
            LogUtil.d(TAG, "onVideoCutTime video length not equals");
            return;
        }

        // Array clone is shallow, so the actualTimestamps written below land on the same
        // VideoCutAudioInfo objects the SDK passed in.
        VideoCutAudioInfo[] result = destVideoPathList.clone();
        LogUtil.d(TAG, "time array : " + Arrays.deepToString(actualStartTimes));

        for (int ti = 0; ti < result.length; ti++) {
            VideoCutAudioInfo vEleTmp = result[ti];
            long[] startTimeTmp = actualStartTimes[ti];
            long[] endTimeTmp = actualEndTimes[ti];
            // Skips a clip whose requested span count exceeds the returned time row, since the
            // indices could not be matched; that clip then gets no actual timestamps.
            if (null == vEleTmp || null == startTimeTmp
                    || null == vEleTmp.timestamps
                    || vEleTmp.timestamps.length > startTimeTmp.length) {
                continue;
            }
            vEleTmp.actualTimestamps = new Timestamp[vEleTmp.timestamps
                    .length];
            for (int j = 0; j < vEleTmp.actualTimestamps.length
                    && j < startTimeTmp.length; j++) {
                // A null slot is a span that executeNativeGenerate filtered out, so its actual
                // slot stays null too.
                if (null == vEleTmp.timestamps[j]) {
                    continue;
                }
                long startTimeTmpJ, endTimeTmpJ;
                startTimeTmpJ = startTimeTmp[j];
                endTimeTmpJ = endTimeTmp[j];
                vEleTmp.actualTimestamps[j] = new Timestamp(startTimeTmpJ,
                        endTimeTmpJ);
            }
        }
        // Same event-id rule as onStatus: first clip, with -1 or null mapped to 3.
        int eventId = result[0] != null && result[0].eventID != -1
                ? result[0].eventID
                : 3;
        if (null != mSRListener) {
            JSONArray arrays = new JSONArray();
            for (int i = 0; i < result.length; i++) {
                // A clip whose cover or info fails comes back null and is left out, so the array
                // can be shorter than the clip count.
                VideoInfo dInfoTmp = createOneVideoInfo(result[i]);
                if (null != dInfoTmp) {
                    arrays.put(dInfoTmp.toJsonObject());
                }
            }
            mSRListener.onRecordResult(eventId, 0, arrays.toString());
        } else {
            LogUtil.d(TAG, "listener is empty !!!");
        }
    }

    /**
     * Reads duration and size of the video and grabs a cover frame.
     *
     * @param videoPath content uri or file path of the video
     * @param sometime  frame time in microseconds
     * @param asFile    true to save the cover as png file and return its path bytes
     * @param vInfo     receives duration and size, may be null
     * @param isCover   false to skip the cover
     * @return if isCover param is false, a message in bytes; null on failure
     */
    public byte[] createThumbnail(String videoPath, long sometime, boolean asFile, VideoInfo vInfo, boolean isCover) {
        // Each resource is declared outside the try so the finally block can release whatever was
        // opened.
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        byte[] temp = null;
        ParcelFileDescriptor pfd = null;
        try {
            long fileSize = -1;
            // First treats the path as a URI through the content resolver. If that throws, for
            // example on a plain path or when mAct is null, it retries as a file path. A failure
            // in the retry reaches the outer catch and yields null.
            try {
                Uri vUri = Uri.parse(videoPath);
                pfd = mAct.getContentResolver().openFileDescriptor(vUri, "r");
                if (pfd != null) {
                    retriever.setDataSource(pfd.getFileDescriptor());
                    fileSize = pfd.getStatSize();
                } else {
                    retriever.setDataSource(videoPath);
                    fileSize = new File(videoPath).length();
                }
            } catch (Exception e) {
                // fall back to a plain file path
                retriever.setDataSource(videoPath);
                fileSize = new File(videoPath).length();
            }
            if (null != vInfo) {
                // Metadata duration is in milliseconds and is stored in seconds, e.g. 12500
                // becomes 12.5.
                vInfo.duration = Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000d;
                vInfo.size = fileSize;
            }
            // The message bytes are returned in place of a path, so callers that build a String
            // from the result store this message as the cover.
            if(!isCover) {
                return "cover not generated, check 'withCover' param!".getBytes(StandardCharsets.UTF_8);
            }
            // The time is in microseconds; if no frame exists there, frame 0 is tried before
            // giving up with null.
            bitmap = retriever.getFrameAtTime(sometime);
            if (null == bitmap) {
                bitmap = retriever.getFrameAtTime(0);
            }
            if (null == bitmap) {
                return null;
            }
            int coverMaxWidth, coverMaxHeight;
            coverMaxWidth = UserSettings.getInt(UserSettings.KEY_COVER_WIDTH,
                    DEFAULT_COVER_SIZE);
            coverMaxHeight = UserSettings.getInt(UserSettings.KEY_COVER_HEIGHT,
                    DEFAULT_COVER_SIZE);

            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            // Scales down only when the frame is larger than the limit in both dimensions, keeping
            // the aspect ratio. For example, 1280x720 with a 200x200 limit gives scales 0.156 and
            // 0.278, so the smaller one is used and the result is 200x113. A 300x100 frame is left
            // as it is because its height scale is 2.
            float wScale = (float) coverMaxWidth / bmpWidth;
            float hScale = (float) coverMaxHeight / bmpHeight;
            // The size is recorded before scaling, so it reflects the source frame.
            mVideoWidth = mVideoWidth == 0 ? bmpWidth : mVideoWidth;
            mVideoHeight = mVideoHeight == 0 ? bmpHeight : mVideoHeight;
            if (wScale > 0 && hScale > 0 && wScale < 1 && hScale < 1) {
                float scale = Math.min(wScale, hScale);
                bmpWidth = Math.round(scale * bmpWidth);
                bmpHeight = Math.round(scale * bmpHeight);
                bitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth, bmpHeight,
                        true);
            }
            // In-memory mode returns the PNG bytes; file mode returns the UTF-8 path of the
            // written PNG, or null if no path could be created.
            if (!asFile) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                temp = baos.toByteArray();
            } else {
                String thumbnailPath = PathUtil
                        .createImgPath(bmpWidth, bmpHeight);
                if (null == thumbnailPath) {
                    LogUtil.d(TAG, "can not create thumbnail path");
                } else {
                    File tempFile = new File(thumbnailPath);
                    if (!tempFile.exists()) {
                        // A failed createNewFile is only logged; opening the stream below then
                        // decides whether writing works.
                        if (!tempFile.createNewFile()) {
                            LogUtil.e(TAG,
                                    "can not create file "
                                            + tempFile.getAbsolutePath());
                        }
                    }
                    fos = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    temp = thumbnailPath.getBytes();
                }
            }

        } catch (Exception ex) {
            LogUtil.d(TAG, ex.getMessage());
            temp = null;
        } finally {
            // Release order: descriptor, bitmap, stream, retriever; any close error is only logged
            // and does not change the return value.
            try {
                if (pfd != null) {
                    pfd.close();
                }
                if (null != bitmap) {
                    bitmap.recycle();
                }
                if (null != fos) {
                    fos.close();
                }
                retriever.release();
            } catch (Exception e) {
                LogUtil.d(TAG, e.getMessage());
            }
        }
        return temp;
    }

    /**
     * Builds one VideoInfo with a cover file, fingerprint, cached size and both timestamp sets. A
     * null thumbnail makes new String throw, so a missing cover turns the whole result into null
     * rather than a partial object.
     */
    protected VideoInfo createOneVideoInfo(String destVideoPath,
                                           Timestamp[] originalTimestamps, Timestamp[] actualTimestamps, long sometime, boolean isCover) {
        VideoInfo dInfoTmp = new VideoInfo();
        try {
            byte[] thumbnail = createThumbnail(destVideoPath, sometime, true, dInfoTmp, isCover);
            dInfoTmp.cover = new String(thumbnail);
            dInfoTmp.md5 = getVideoChanceToMD5(destVideoPath);
            dInfoTmp.videoWidth = mVideoWidth;
            dInfoTmp.videoHeight = mVideoHeight;
            dInfoTmp.localVideoPath = destVideoPath;
            dInfoTmp.originalTimeStamp = originalTimestamps;
            dInfoTmp.trueTimeStamp = actualTimestamps;
        } catch (Exception e) {
            LogUtil.e(TAG, "createOneVideoInfo : " + e.getMessage());
            dInfoTmp = null;
        }
        return dInfoTmp;
    }

    /**
     * Covers for cut clips are taken at 1000000 microseconds, one second in.
     */
    public VideoInfo createOneVideoInfo(VideoCutAudioInfo srcInfo) {
        if (null == srcInfo) {
            return null;
        }
        return createOneVideoInfo(srcInfo.destVideoPath, srcInfo.timestamps,
                srcInfo.actualTimestamps, 1000000, srcInfo.withCover);
    }

    /**
     * Builds a fingerprint from at most 512 bytes. For files over 512 bytes it uses the first 256
     * and the last 256 bytes; smaller files are read whole into the 512-byte buffer, with the rest
     * left zero. Returns null for a null path and an empty string on read errors.
     */
    public String getVideoChanceToMD5(String filePath) {
        if(null == filePath) {
            LogUtil.e(TAG, "filePath is null");
            return null;
        }
        ParcelFileDescriptor pfd = null;
        FileInputStream fis = null;
        try {
            byte[] buffer;
            Uri uri;
            uri = Uri.parse(filePath);
            // Same URI-then-file fallback as createThumbnail, so content URIs and plain paths both
            // work.
            try{
                pfd = mAct.getContentResolver().openFileDescriptor(uri, "r");
                if(pfd != null) {
                    fis = new FileInputStream(pfd.getFileDescriptor());
                }else{
                    File file = new File(filePath);
                    fis = new FileInputStream(file);
                }
            }catch (Exception e){
                //URI也支持path
                File file = new File(filePath);
                fis = new FileInputStream(file);
            }

            buffer = new byte[2 * DEFAULT_ENCRYPT_LENGTH];
            if (fis.available() <= 2 * DEFAULT_ENCRYPT_LENGTH) {
                fis.read(buffer);
            } else {
                fis.read(buffer, 0, DEFAULT_ENCRYPT_LENGTH);
                // Skips to the last 256 bytes: after reading 256 of a 1000-byte file, 744 remain,
                // so it skips 744 - 512 = 232 and reads bytes 488 to 743.
                fis.skip(fis.available() - 2 * DEFAULT_ENCRYPT_LENGTH);
                fis.read(buffer, DEFAULT_ENCRYPT_LENGTH, DEFAULT_ENCRYPT_LENGTH);
            }

            // The fingerprint is whatever SecurityUtil.encrypt returns for the buffer.
            return SecurityUtil.encrypt(buffer);
        } catch (Exception e) {
            LogUtil.e(TAG, "getVideoChanceToMD5 : " + e.getMessage());
            return "";
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (null != pfd) {
                    pfd.close();
                }
            } catch (Exception es) {

            }
        }
    }


    /**
     * Runs on a new thread and reports from that thread. The input JSON is like
     * {"paths":["/a.mp4"],"timeUs":[2000000]}. With isCover it reports an array of {path:
     * coverPath}; otherwise it reports one object mapping each path to its fingerprint. A timeUs
     * array shorter than paths, or a cover that cannot be made, ends the whole call with -1.
     */
    public void generatePandoraJson(int eventId, final String videoPathJson, boolean isCover) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject videoPathObject = new JSONObject(videoPathJson);
                    JSONArray paths = videoPathObject.getJSONArray("paths");
                    JSONArray timeUss = null;
                    if(videoPathObject.has("timeUs")) {
                        timeUss = videoPathObject.getJSONArray("timeUs");
                    }
                    JSONArray result = new JSONArray();
                    JSONObject temp = null;
                    String pathTmp;
                    byte[] bCover;
                    for (int i = 0; i < paths.length(); i++) {
                        pathTmp = paths.getString(i);
                        if (isCover) {
                            JSONObject coverObject = new JSONObject();
                            long st = 0;
                            if (timeUss != null) {
                                st = timeUss.getLong(i);
                            }
                            bCover = createThumbnail(pathTmp, st, true, null, true);
                            coverObject.put(pathTmp, new String(bCover));
                            result.put(coverObject);
                        } else {
                            if(temp == null) {
                                temp = new JSONObject();
                            }
                            temp.put(pathTmp, getVideoChanceToMD5(pathTmp));
                        }
                    }
                    // Only the no-cover branch creates temp, so it decides the shape of the
                    // result; with no paths at all the reply is "[]".
                    mSRListener.onRecordResult(eventId, 0, temp != null ? temp.toString() : result.toString());
                }catch (Exception e) {
                    if(mSRListener != null) {
                        mSRListener.onRecordResult(eventId, -1, e.getMessage());
                    }
                }
            }
        }).start();

    }

    /**
     * Native merge that writes destPath from the source plus optional header and tail clips; the
     * merge methods pass null for an unused slot.
     */
    public native void VideoMergeNdk(int eventId,String srcPath,String destPath,String headerPath,String tailPath);

    /**
     * Synchronous version of generatePandoraJson that returns full VideoInfo objects without
     * timestamps. Paths whose info fails are logged and left out. A missing timeUs array means
     * every cover is taken at time 0.
     */
    public void generateVideoInfoJson(int eventId, String videoPathJson, boolean isCover) {
        try {
            JSONObject videoPathObject = new JSONObject(videoPathJson);
            JSONArray paths = videoPathObject.getJSONArray("paths");
            JSONArray timeUss = null;
            if(videoPathObject.has("timeUs")) {
                timeUss = videoPathObject.getJSONArray("timeUs");
            }
            JSONArray result = new JSONArray();
            VideoInfo infoTmp;
            String pathTmp;
            long sometime=0;
            for (int i = 0; i < paths.length(); i++) {
                pathTmp = paths.getString(i);
                if(timeUss != null) {
                    sometime = timeUss.getLong(i);
                }
                infoTmp = createOneVideoInfo(pathTmp, null, null, sometime, isCover);
                if(infoTmp != null) {
                    result.put(infoTmp.toJsonObject());
                }else{
                    LogUtil.d(TAG, "create video info error : " + pathTmp);
                }
            }
            mSRListener.onRecordResult(eventId, 0, result.toString());
        }catch (Exception e) {
            if(mSRListener != null) {
                mSRListener.onRecordResult(eventId, -1, e.getMessage());
            }
        }
    }

    /**
     * When the gallery is not supported, reports success with the text moveVideoToAlbum and does
     * not call the scan callback. Otherwise it saves on a background thread and adapts the gallery
     * result to the scan callback, using a null Uri for failure.
     */
    public void scanSavedMediaFile(final int eventId, final String path, final String albumName, MediaScannerConnection.OnScanCompletedListener callback) {

        if(!DefaultSettings.getInstance().getSupportGallery()) {
            mSRListener.onRecordResult(eventId, 0, "moveVideoToAlbum");
            return;
        }
        final GalleryUtil.SaveVideo2GalleryCallback galleryCallback = new GalleryUtil.SaveVideo2GalleryCallback() {
            public void onSuccess(String src, Uri uri) { callback.onScanCompleted(src, uri); }
            public void onFailure(String src, String message) { LogUtil.e(TAG, message); callback.onScanCompleted(src, null); }
        };
        if(PermissionUtil.hasPermission(mAct, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GalleryUtil.saveVideo2Gallery(mAct, path, albumName, galleryCallback);
                }
            }).start();
        }else{
            // Without storage permission it asks first; a grant runs the same save, and a denial
            // reports -17.
            PermissionUtil.checkSystemPermission(mAct, new PermissionUtil.OnCheckPermissionListener() {
                @Override
                public void onResult(String permission, boolean result) {
                    if(result) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GalleryUtil.saveVideo2Gallery(mAct, path, albumName, galleryCallback);
                            }
                        }).start();
                    }else{
                        mSRListener.onRecordResult(eventId, -17, "WRITE_EXTERNAL_STORAGE denied");
                    }

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    /**
     * Merges header and tail clips onto a video as merge_<name> in the video's folder. An existing
     * output is reported at once with code 0, so a stale file is reused. Both clips are transcoded
     * through reflection, and the native merge runs only after both have finished.
     */
    public void videoMergeInner(final int eventId, final String videoPath, final String headerPath, final String tailPath) {

        if(videoPath == null || videoPath.isEmpty()) {
            mSRListener.onRecordResult(eventId, -2, "src path is empty");
            return;
        }
        if((headerPath == null || headerPath.isEmpty())
                && (tailPath == null || tailPath.isEmpty())) {
            mSRListener.onRecordResult(eventId, -1, "header and tail both empty");
            return;
        }
        final String fileDir = PathUtil.getFileDir(videoPath);
        final String fileName = PathUtil.getFileName(videoPath);
        final StringBuffer destBF = new StringBuffer();
        destBF.append(fileDir).append(File.separator).append("merge_").append(fileName);
        File destFile = new File(destBF.toString());
        if(destFile.exists()) {
            dispatchResult(eventId, 0, destFile.getAbsolutePath());
            return;
        }
        // One-element arrays let the two callbacks share state. Each callback replaces its own
        // sentinel, and the one that sees the other already replaced triggers the single merge.
        final String[] header = {"init"};
        final String[] tail = {"init"};
        try{

            // Looked up by name so the call still works when the optional class is absent; in that
            // case only a log line is written.
            Class<?> cls = Class.forName("com.rallaria.pandora.srp.ext.VideoUtilExt");
            Method transCoder = cls.getMethod("transCoder", String.class, String.class, VideoUtil.OnTransCodeListener.class, boolean.class);
            transCoder.invoke(null,headerPath,videoPath, new VideoUtil.OnTransCodeListener() {
                @Override
                public void onTransResult(String path) {
                    header[0] = path;
                    if (!"init".equals(tail[0])){
                        VideoMergeNdk(eventId, videoPath, destBF.toString(), header[0], tail[0]);
                    }
                }
            }, true);
            transCoder.invoke(null,tailPath,videoPath,new VideoUtil.OnTransCodeListener() {
                @Override
                public void onTransResult(String path) {
                    tail[0] = path;
                    if (!"init".equals(header[0])){
                        VideoMergeNdk(eventId, videoPath, destBF.toString(), header[0], tail[0]);
                    }
                }
            },false);

        }catch (Exception e){
            // VideoUtilExt is optional; without it header and tail are skipped
            LogUtil.e(TAG, "not found VideoUtilExt and ignore header and tail operate : " + e.getMessage());
        }

    }

    /**
     * Same output naming and reuse as videoMergeInner, but with a single transcode of an image.
     * isHeader puts the result before the video; otherwise it goes after.
     */
    public void videoMergeImage(final int eventId, final String videoPath, final String imagePath,final boolean isHeader) {
        if(videoPath == null || videoPath.isEmpty()) {
            dispatchResult(eventId, -2, "src path is empty");
            return;
        }
        if(imagePath == null || imagePath.isEmpty()) {
            dispatchResult(eventId, -1, "img path is empty");
            return;
        }
        final String fileDir = PathUtil.getFileDir(videoPath);
        final String fileName = PathUtil.getFileName(videoPath);
        final StringBuffer destBF = new StringBuffer();
        destBF.append(fileDir).append(File.separator).append("merge_").append(fileName);
        File destFile = new File(destBF.toString());
        if(destFile.exists()) {
            dispatchResult(eventId, 0, destFile.getAbsolutePath());
            return;
        }
        try{

            Class<?> cls = Class.forName("com.rallaria.pandora.srp.ext.VideoUtilExt");
            Method transCoder = cls.getMethod("transCoder", String.class, String.class, VideoUtil.OnTransCodeListener.class, boolean.class);
            transCoder.invoke(null,imagePath,videoPath, new VideoUtil.OnTransCodeListener() {
                @Override
                public void onTransResult(String path) {
                   if(isHeader){
                       VideoMergeNdk(eventId,videoPath,destBF.toString(),path,null);
                   }
                   else{
                       VideoMergeNdk(eventId,videoPath,destBF.toString(),null,path);
                   }
                }
            },false);
        }catch (Exception e){
            // VideoUtilExt is optional; without it header and tail are skipped
            LogUtil.e(TAG, "not found VideoUtilExt and ignore header and tail operate : " + e.getMessage());
        }

    }

    /**
     * Null-safe way to report; methods that call mSRListener directly need the listener to be set.
     */
    public void dispatchResult(int eventId, int resultCode, String extra) {
        if(null != mSRListener) {
            mSRListener.onRecordResult(eventId, resultCode, extra);
        }
    }
}
