/*
 * Connects a Unity game to a live-stream pusher and to the ScreenCapture recorder through static
 * methods that Unity calls directly. pandora_live_set_option stores push options by name in a
 * shared map. pandora_live_init_push reads that map once to build the pusher config, and
 * pandora_live_stop_push discards the pusher, config, listener and map. Results go back to Unity
 * as "status#info" strings sent to the object and method stored by the latest
 * pandora_live_start_record or pandora_live_start_push call. The same class also reports storage
 * size and video duration, compresses or resizes images, and asks the media scanner to index
 * files.
 */
package com.tencent.pandora.livepusher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LiveVideo implements ITXLivePushListener
{
	/**
	 * Negative values report failures and positive values report successes, as the leading number
	 * of a "status#info" message; in this class only kEnumAndroidOSVerNotSupport and the two
	 * save-to-gallery codes are actually sent.
	 */
	public static int kEnumStartRecordFailed		= -1;
	public static int kEnumStopRecordFailed 		= -2;
	public static int kEnumRecordSetCategoryFailed 	= -3;
	public static int kEnumSaveVideoToGalleryFailed = -4;
	public static int kEnumVideoPathNotExist 		= -5;
	public static int kEnumThumbNailIamgeRefNil 	= -6;
	public static int kEnumWriteThumbNailFailed 	= -7;
	public static int kEnumAndroidOSVerNotSupport 	= -8;
	public static int kEnumStopRecordException 		= -9;

	public static int kEnumStartRecordSuccess		= 1;
	public static int kEnumStopRecordSuccess 		= 2;
	public static int kEnumSaveVideoToGallerySuccess= 3;
	public static int kEnumSaveThumbNailSuccess 	= 4;

	/* pandora live start */
	private static HashMap<String, Integer> s_dataMap = new HashMap<String, Integer>();
	/**
	 * The pusher and its config are created together in pandora_live_init_push and cleared
	 * together in pandora_live_stop_push; the other push methods check that the pusher is non-null
	 * before acting.
	 */
	private static TXLivePusher s_pandoraPusher = null;
	private static TXLivePushConfig  s_pushConfig = null;
	private static LiveVideo s_liveVideo = null;
	private static ScreenCapture s_screenCapture = null;
	/**
	 * These two fields are overwritten by every start_record and start_push call, so all later
	 * messages, including push events, go to whichever caller set them last.
	 */
	private static String s_callbackObjectName = "";
	private static String s_callbackMethodName = "";
	private static String Tag = "u3d pandora sdk ";
	public static int EVENT_PUSH = 1001;
	public static int EVENT_CAPTURE = 1002;
	public static int EVENT_LOG = 1003;


	//直播API
	/** 初始化推流器
	 * 编码参数取自 pandora_live_set_option 设置的选项，未设置时使用默认值
	 */
	public static void pandora_live_init_push() {
		// Once a pusher exists, this method returns here, so options set after the first init take
		// effect only after pandora_live_stop_push clears the pusher.
		if (s_pandoraPusher != null) {
			return;
		}
		// Requires UnityPlayer.currentActivity to be set; the pusher is bound to that activity.
		s_pandoraPusher = new TXLivePusher(UnityPlayer.currentActivity);
		s_pushConfig = new TXLivePushConfig();
		int beautyFilterDepth = 5;
		int whiteningFilterDepth = 5;
		Integer filterDepth = Integer.valueOf(0);
		filterDepth = s_dataMap.get("beautyFilterDepth");
		if (null != filterDepth) {
			beautyFilterDepth = filterDepth.intValue();
		}
		filterDepth = s_dataMap.get("whiteningFilterDepth");
		if (null != filterDepth) {
			whiteningFilterDepth = filterDepth.intValue();
		}
		s_pushConfig.setBeautyFilter(beautyFilterDepth,whiteningFilterDepth,0);

		int videoFPS = 30;
		Integer fps = Integer.valueOf(0);
		fps = s_dataMap.get("videoFPS");
		if (null != fps) {
			videoFPS = fps.intValue();
		}
		s_pushConfig.setVideoFPS(videoFPS);

		int videoBitratePIN = 1200;
		Integer videoBitratePINValue = Integer.valueOf(0);
		videoBitratePINValue = s_dataMap.get("videoBitratePIN");
		if (null != videoBitratePINValue) {
			videoBitratePIN = videoBitratePINValue.intValue();
		}
		s_pushConfig.setVideoBitrate(videoBitratePIN);

		int videoBitrateMin = 800;
		Integer videoBitrateMinValue = Integer.valueOf(0);
		videoBitrateMinValue = s_dataMap.get("videoBitrateMin");
		if (null != videoBitrateMinValue) {
			videoBitrateMin = videoBitrateMinValue.intValue();
		}
		s_pushConfig.setMinVideoBitrate(videoBitrateMin);


		int videoBitrateMax = 2000;
		Integer videoBitrateMaxValue = Integer.valueOf(0);
		videoBitrateMaxValue = s_dataMap.get("videoBitrateMax");
		if (null != videoBitrateMaxValue) {
			videoBitrateMax = videoBitrateMaxValue.intValue();
		}
		s_pushConfig.setMaxVideoBitrate(videoBitrateMax);

		// Any stored value above zero turns auto bitrate on and zero or below turns it off; the
		// default of 1 means it is on when the option was never set.
		int enableAutoBitrate = 1;
		boolean enableAutoBitrateFlag = false;
		Integer enableAutoBitrateValue = Integer.valueOf(0);
		enableAutoBitrateValue = s_dataMap.get("enableAutoBitrate");
		if (null != enableAutoBitrateValue) {
			enableAutoBitrate = enableAutoBitrateValue.intValue();
		}
		if (enableAutoBitrate > 0) {
			enableAutoBitrateFlag = true;
		}
		s_pushConfig.setAutoAdjustBitrate(enableAutoBitrateFlag);

		int enableCaptureAutoRotate = 1;
		boolean enableCaptureAutoRotateFlag = false;
		Integer enableCaptureAutoRotateValue = Integer.valueOf(0);
		enableCaptureAutoRotateValue = s_dataMap.get("enableCaptureAutoRotate");
		if (null != enableCaptureAutoRotateValue) {
			enableCaptureAutoRotate = enableCaptureAutoRotateValue.intValue();
		}
		if (enableCaptureAutoRotate > 0) {
			enableCaptureAutoRotateFlag = true;
		}
		s_pushConfig.enableScreenCaptureAutoRotate(enableCaptureAutoRotateFlag);

		// setPauseImg takes the time first and the fps second, so the defaults pass 300 then 10.
		int pauseFps = 10;
		int pauseTime = 300;
		Integer pauseFpsValue = Integer.valueOf(0);
		pauseFpsValue = s_dataMap.get("pauseFps");
		if (null != pauseFpsValue) {
			pauseFps = pauseFpsValue.intValue();
		}
		Integer pauseTimeValue = Integer.valueOf(0);
		pauseTimeValue = s_dataMap.get("pauseTime");
		if (null != pauseTimeValue) {
			pauseTime = pauseTimeValue.intValue();
		}
		s_pushConfig.setPauseImg(pauseTime,pauseFps);

		int videoWidth = 1280;
		Integer videoWidthValue = Integer.valueOf(0);
		videoWidthValue = s_dataMap.get("videoWidth");
		if (null != videoWidthValue) {
			videoWidth = videoWidthValue.intValue();
		}
		int videoHeight = 720;
		Integer videoHeightValue = Integer.valueOf(0);
		videoHeightValue = s_dataMap.get("videoHeight");
		if (null != videoHeightValue) {
			videoHeight = videoHeightValue.intValue();
		}
		// 横屏取 3/4/5，竖屏取 0/1/2 的分辨率类型
		if(videoWidth > videoHeight) {
			if (videoWidth <= 640) {
				s_pushConfig.setVideoResolution(3);
			} else if (videoWidth <= 960) {
				s_pushConfig.setVideoResolution(4);
			} else {
				s_pushConfig.setVideoResolution(5);
			}
		} else {
			if (videoHeight <= 640) {
				s_pushConfig.setVideoResolution(0);
			} else if (videoHeight <= 960) {
				s_pushConfig.setVideoResolution(1);
			} else {
				s_pushConfig.setVideoResolution(2);
			}
		}

		int hardwareAcceleration = 2;
		Integer hardwareAccelerationValue = Integer.valueOf(0);
		hardwareAccelerationValue = s_dataMap.get("hardwareAcceleration");
		if (null != hardwareAccelerationValue) {
			hardwareAcceleration = hardwareAccelerationValue.intValue();
		}
		// Clamps the option to three modes: any value above 1 (for example 5) becomes 2, exactly 1
		// stays 1, and zero or negative becomes 0.
		if (hardwareAcceleration > 1) {
			s_pushConfig.setHardwareAcceleration(2);
		} else if (hardwareAcceleration == 1) {
			s_pushConfig.setHardwareAcceleration(1);
		} else {
			s_pushConfig.setHardwareAcceleration(0);
		}

		// Unlike the other flags here, echo cancellation defaults to off and is turned on only by
		// an explicit positive value.
		int enableAec = 0;
		boolean enableAecFlag = false;
		Integer enableAecValue = Integer.valueOf(0);
		enableAecValue = s_dataMap.get("enableAEC");
		if (null != enableAecValue) {
			enableAec = enableAecValue.intValue();
		}
		if (enableAec > 0) {
			enableAecFlag = true;
		}
		s_pushConfig.enableAEC(enableAecFlag);

	}



	@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	public static void startCapture(String strVideoPath, int width, int height ,  int frameRate , int encodingBitRate, String strThumbnailPath) {
		Log.d(Tag, "startCapture ..." );
		// ScreenCapture receives the application context, not the activity itself.
		Context context = UnityPlayer.currentActivity;
		context = context.getApplicationContext();
		ScreenCapture.getInstance().setContext(context);
		ScreenCapture.getInstance().setVideoSize(width, height);
		ScreenCapture.getInstance().setVideoEncodingBitRate(encodingBitRate);
		// The context, size and bitrate are set on the shared ScreenCapture instance before
		// startCapture runs; the thumbnail path is set only after capture has been started.
		ScreenCapture.getInstance().startCapture(strVideoPath);
		ScreenCapture.getInstance().setThumbnailPath(strThumbnailPath);
	}

	public static void pandora_live_set_record_microphone(boolean bR)
	{
		ScreenCapture.getInstance().setRecordMicrophone(bR);
	}

	public static boolean pandora_live_start_record(String strOutputVideoPath, String strThumbnailPath, int size_width, int size_height , int framerate , int encodingBitRate , String callobjectName, String callbackMethod)
	{
		Log.d(Tag, "pandora_live_start_record:" + strOutputVideoPath + " size:(" + size_width + "," + size_height + "), frameRate:" +
				framerate + " encodingBitRate:" + encodingBitRate + " strThumbnailPath:" + strThumbnailPath);

		Log.d(Tag, "android version:" + Build.VERSION.SDK_INT );
		// The callback target is stored before the version check, so the not-supported message
		// reaches this caller's object.
		s_callbackObjectName = callobjectName;
		s_callbackMethodName = callbackMethod;

		// API 21 is Android 5.0, the level startCapture is annotated for. A true result only means
		// that capture was requested; it does not confirm that recording began.
		if(Build.VERSION.SDK_INT < 21)
		{
			Log.d(Tag, "\u7cfb\u7edf\u7248\u672c\u4f4e\u4e8e5.0\uff0c\u4e0d\u652f\u6301\u5f55\u5c4f\u529f\u80fd");
			pandora_send_unity_message(kEnumAndroidOSVerNotSupport, "系统版本低于5.0，不支持录屏功能");
			return false;
		}
		startCapture(strOutputVideoPath, size_width, size_height , framerate , encodingBitRate, strThumbnailPath);
		return true;
	}


	@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	public static void stopCapture() {
		Log.d(Tag, "stopCapture ...");
		ScreenCapture.getInstance().stopCapture();
	}

	public static void pandora_live_stop_record()
	{
		// On older versions this reports kEnumAndroidOSVerNotSupport to whichever callback target
		// was stored last.
		if(Build.VERSION.SDK_INT < 21)
		{
			Log.d(Tag, "\u7cfb\u7edf\u7248\u672c\u4f4e\u4e8e5.0\uff0c\u4e0d\u652f\u6301\u5f55\u5c4f\u529f\u80fd");
			pandora_send_unity_message(kEnumAndroidOSVerNotSupport, "系统版本低于5.0，不支持录屏功能");
			return;
		}

		if(Build.VERSION.SDK_INT >= 21)
		{
			stopCapture();
		}
	}

	/**
	 * Returns the size of the data partition in mebibytes (bytes / 1048576). For example,
	 * 4096-byte blocks × 262144 blocks = 1073741824 bytes → 1024.0. The product is taken in long
	 * arithmetic.
	 */
	public static float pandora_live_GetAllStorage()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		Activity currentAvty = UnityPlayer.currentActivity;
		String strTotalSize  = Formatter.formatFileSize(currentAvty,blockSize * totalBlocks);
		float fTotalGSize = (blockSize * totalBlocks) / 1048576.0f;//转换成mb单位
		return fTotalGSize;
	}

	/**
	 * Uses the same mebibyte conversion, but counts only the blocks available to this app.
	 */
	public static float pandora_live_GetCurFreeStorage()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return (blockSize*availableBlocks) / 1048576.0f;
	}

	/**
	 * Returns 0 both for a missing file and for any failure while reading metadata. A missing
	 * duration key makes Float.valueOf throw, which the catch absorbs.
	 */
	public static float pandora_live_GetVideFileTotalTime(String strVideoPath)
	{
		float fTimeSeconds = 0;

		boolean bFileExist = false;
		File pathObject = new File(strVideoPath);
		bFileExist = pathObject.exists();
		if(!bFileExist)
		{
			Log.i(Tag,"pandora_live_GetVideFileTotalTime errror not found video file: " + strVideoPath);
			return 0;
		}
		try {
			MediaMetadataRetriever m_Retriever = new MediaMetadataRetriever();
			m_Retriever.setDataSource(strVideoPath);
			String strDuration = m_Retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// The metadata duration is in milliseconds, so "12345" becomes 12.345 seconds.
			fTimeSeconds = Float.valueOf(strDuration);
			fTimeSeconds /= 1000;
		}catch(Exception e) {
			Log.e(Tag,"pandora_live_GetVideFileTotalTime Exception " + strVideoPath + " e:"+e.toString() + "  e.msg:"+e.getMessage());
		}
		return fTimeSeconds;
	}

	/**
	 * Converts ScreenCapture's elapsed time from milliseconds to seconds, for example 4500 → 4.5.
	 */
	public static float pandora_live_GetCurRecordTime()
	{
		float fTimeSeconds = 0;
		long startTime = 0;
		startTime = ScreenCapture.getInstance().getCurVideoTime();
		fTimeSeconds = Long.valueOf(startTime);
		fTimeSeconds /= 1000;
		return fTimeSeconds;
	}



	public static int pandora_live_SaveVideoThumbnail(String strVideoPath,String thumbFileName, float posTime)
	{
		Context context = UnityPlayer.currentActivity;
		context = context.getApplicationContext();
		// The context is set on the singleton before the static SaveVideoThumb call; that call's
		// status code is returned unchanged.
		ScreenCapture.getInstance().setContext(context);
		return ScreenCapture.SaveVideoThumb(thumbFileName,strVideoPath,posTime);
	}

	/**
	 * Asks the media scanner to index the file so gallery apps list it. No existence check is made
	 * here, unlike in pandora_saveImageToAlbum.
	 */
	public static void pandora_live_RefreshList(String strFileName)
	{
		Context context = UnityPlayer.currentActivity;
		context = context.getApplicationContext();
		File pathObject = new File(strFileName);
		// From API 19 a single-file scan intent is used; older versions broadcast
		// ACTION_MEDIA_MOUNTED for the file URI instead.
		if (Build.VERSION.SDK_INT >= 19) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(pathObject));
			context.sendBroadcast(intent);
		} else {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + pathObject.getAbsolutePath())));
		}
	}

	/**
	 * Returns -1 only when initialization still leaves no pusher; otherwise it returns 0 right
	 * away, and the actual push outcome arrives later through onPushEvent. A null URL throws at
	 * trim().
	 */
	public static int pandora_live_start_push(String strPushUrl,String callobjectName,String callbackMethod)
	{
		Log.d(Tag, "pandora_live_start_push:" + strPushUrl);
		if (s_pandoraPusher == null) {
			pandora_live_init_push();
			if (s_pandoraPusher == null) {
				return -1;
			}
		}
		// One listener instance is reused across pushes until pandora_live_stop_push clears it.
		if (null == s_liveVideo) {
			s_liveVideo = new LiveVideo();
		}

		s_callbackObjectName = callobjectName;
		s_callbackMethodName = callbackMethod;

		// The listener and config are attached before screen capture and the pusher start, so
		// early events are delivered and the options apply.
		s_pandoraPusher.setPushListener(s_liveVideo);
		s_pandoraPusher.setConfig(s_pushConfig);
		s_pandoraPusher.startScreenCapture();
		s_pandoraPusher.startPusher(strPushUrl.trim());
		return 0;
	}

	public static void pandora_live_set_option(String strOptionName,int nParamValue)
	{
		// The map is recreated here if it is missing.
		if(null == s_dataMap) {
			s_dataMap = new HashMap<String, Integer>();
		}
		// A later value under the same name replaces the earlier one; stored values are read only
		// by the next pandora_live_init_push.
		s_dataMap.put(strOptionName, new Integer(nParamValue));
	}

	public static void pandora_live_pause_push()
	{
		// Pause and resume do nothing when no pusher exists.
		if (s_pandoraPusher == null) {
			return;
		}
		s_pandoraPusher.pausePusher();
	}

	public static void pandora_live_resume_push()
	{
		if (s_pandoraPusher == null) {
			return;
		}
		s_pandoraPusher.resumePusher();
	}

	public static void pandora_live_stop_push()
	{
		if (s_pandoraPusher == null) {
			return;
		}
		// Screen capture stops first, then the listener is detached so no further events are
		// forwarded, and only then is the pusher stopped.
		s_pandoraPusher.stopScreenCapture();
		s_pandoraPusher.setPushListener(null);
		s_pandoraPusher.stopPusher();
		s_pandoraPusher = null;
		s_pushConfig = null;
		s_liveVideo = null;

		// The option map is replaced with an empty one, so options must be set again before the
		// next push.
		s_dataMap = new HashMap<String, Integer>();
	}

	public static boolean pandora_live_is_publishing()
	{
		if (s_pandoraPusher == null) {
			return false;
		}
		return s_pandoraPusher.isPushing();
	}

	public static void pandora_set_mic_volume(float fVolume)
	{
		// Calls made before a push has initialized the pusher are ignored.
		if (s_pandoraPusher == null) {
			return;
		}
		s_pandoraPusher.setMicVolume(fVolume);
	}

	// 回调函数到Unity
	public static void pandora_send_unity_message(int nEvtStatus,String strEventInfo)
	{
		// For example, status 3 with info "x" is sent as "3#x" to the stored object and method.
		String strInfo = String.valueOf(nEvtStatus) + "#" + strEventInfo;
		UnityPlayer.UnitySendMessage(s_callbackObjectName, s_callbackMethodName, strInfo);
		Log.i("pandora","pandora_send_unity_message:" + strInfo);
	}

	/**
	 * Returns -1 only for a missing source file and 0 otherwise, including when decoding or
	 * writing fails. The output is always JPEG, whatever destPath's extension.
	 */
	public static int pandora_copressImage(String srcPath, String destPath, int nQuality)
	{
		boolean bFileExist = false;
		File pathObject = new File(srcPath);
		bFileExist = pathObject.exists();
		if(!bFileExist)
		{
			Log.i(Tag,"pandora_copressBitMap errror not found iamge file: " + srcPath);
			return -1;
		}
		// Clamps the quality: zero or below becomes 50 and anything over 100 becomes 100, so 150 →
		// 100.
		if(nQuality <= 0)
		{
			nQuality = 50;
		}
		if(nQuality > 100)
		{
			nQuality = 100;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
		if (bitmap == null) {
			Log.i(Tag,"pandora_copressBitMap decode failed: " + srcPath);
			return 0;
		}
		File picturePathObject = new File(destPath);
		if (picturePathObject.exists()) {
			picturePathObject.delete();
		}
		// Write errors are only printed, so the caller still receives 0.
		try {
			FileOutputStream fos = new FileOutputStream(picturePathObject);
			bitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return 0;
	}


	/**
	 * Decodes in two passes. The first pass reads only the image bounds; the second decodes with a
	 * whole-number sample size; the result is then scaled to exactly w×h. A width or height of
	 * zero or less means "use the source size". Returns null if the decode fails.
	 */
	private static Bitmap GetMyBitmap(String sFilePath,int width,int height){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeFile(sFilePath, options);
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;

		if(width <= 0)
		{
			width = srcWidth;
		}
		if(height <= 0)
		{
			height = srcHeight;
		}

		int w = width;
		int h = height;
		float sFactor;
		float bFactor;
		if(srcWidth <= w && srcHeight <= h){
			// 原图不超过目标尺寸时保持原大小
			sFactor = 1.0f;
			bFactor = 1.0f;
			w = srcWidth;
			h = srcHeight;
		}else{
			// Each axis gets its own factor. For example, a 4000x3000 source with a 1000x1000
			// target gives 4.0 and 3.0, so the sample size is 4. The decode is near 1000x750 and
			// is then stretched to 1000x1000, so the aspect ratio is not kept.
			sFactor=  (float)srcWidth/w;
			bFactor = srcHeight/(float)h;
		}

		options.inJustDecodeBounds = false;
		// The larger factor is truncated to an int, so a factor of 1.9 samples at 1 and the final
		// scale step does the rest.
		options.inSampleSize = (int) Math.max(sFactor,bFactor);
		Bitmap decoded = BitmapFactory.decodeFile(sFilePath, options);
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(decoded);
		if (decoded == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(decoded, w, h, true);
	}

	/**
	 * Returns -1 for a missing source file and 0 otherwise. A failed decode is only logged, and
	 * the output is written as PNG.
	 */
	public static int pandora_imageSizeCompres(String srcPath, String destPath, int width, int height)
	{

		boolean bFileExist = false;
		File pathObject = new File(srcPath);
		bFileExist = pathObject.exists();
		if(!bFileExist)
		{
			Log.i(Tag,"imageSizeCompres errror not found iamge file: " + srcPath);
			return -1;
		}

		try {

			Bitmap mBitmap = GetMyBitmap(srcPath,width,height);

			if (mBitmap != null)
			{
				FileOutputStream fos = new FileOutputStream(destPath);
				mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			}
			else
			{
				String s = " BitmapFactory.decodeFile error: " + srcPath;
				Log.i(Tag,s);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return 0;
	}


	/**
	 * Copies nothing: for an existing file it only triggers the same media-scan broadcast as
	 * pandora_live_RefreshList. A missing file is logged, and any exception is printed.
	 */
	public static void pandora_saveImageToAlbum(String imageFileName)
	{
		try{


			Context context = UnityPlayer.currentActivity;
			context = context.getApplicationContext();

			File file = new File(imageFileName);
			if(file.exists())
			{

				if (Build.VERSION.SDK_INT >= 19) {
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(file));
					context.sendBroadcast(intent);
				} else {
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + file.getAbsolutePath())));
				}
			}
			else
			{
				Log.i(Tag,"pandora_saveImageToAlbum errror not found iamge file: " + imageFileName);
			}
		}catch( Exception e)
		{
			e.printStackTrace();
		}

	}

	public static void pandora_saveVideoToAlbum(String strVideoFileName)
	{
		// Videos use the same scan-broadcast path as images.
		pandora_saveImageToAlbum(strVideoFileName);
	}

	public static int pandora_get_android_sdk_version()
	{
		return Build.VERSION.SDK_INT;
	}


	public static void pandora_save_video_to_photo_gallery(String videoPath, String localID)
	{
		Context context = UnityPlayer.currentActivity;
		context = context.getApplicationContext();
		// The result reaches Unity asynchronously through the callback rather than as a return
		// value; localID is passed through to GalleryUtil unchanged.
		GalleryUtil.saveVideo2Gallery(context, videoPath, localID, new GalleryUtil.SaveVideo2GalleryCallback() {
			@Override
			public void onSuccess(String videoPath, @Nullable Uri uri) {
				// On success Unity receives the content URI string when one is provided, and the
				// original file path otherwise.
				if (null != uri) {
					pandora_send_unity_message(kEnumSaveVideoToGallerySuccess, uri.toString());
				} else {
					pandora_send_unity_message(kEnumSaveVideoToGallerySuccess, videoPath);
				}

			}

			@Override
			public void onFailure(String videoPath, String errInfo) {
				pandora_send_unity_message(kEnumSaveVideoToGalleryFailed,"save video to gallery failed, videoPath: " + videoPath + ". error: " + errInfo);
			}
		});

	}
	/* pandora live end */

	/**
	 * 直播事件通知，以 事件id#消息 的形式转发给Unity
	 * @param event 事件id
	 * @param bundle 事件参数
	 */

	public void onPushEvent(int event, Bundle bundle) {
		String strInfo = String.valueOf(event) + "#" + bundle.getString("EVT_MSG");
		// A missing EVT_MSG key shows up as the text "null" after the '#', and a null bundle
		// throws.
		UnityPlayer.UnitySendMessage(s_callbackObjectName, s_callbackMethodName, strInfo);
	}

	public void onNetStatus(Bundle bundle) {
		// Network statistics are only logged and are never forwarded to Unity.
		Log.i(Tag, "Current status, CPU:" + bundle.getString("CPU_USAGE") +
				", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
				", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
				", FPS:" + bundle.getInt("VIDEO_FPS") +
				", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
				", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps");
	}
}
