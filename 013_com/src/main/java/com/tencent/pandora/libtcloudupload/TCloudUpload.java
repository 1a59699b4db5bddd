/*
 * Bridges native code to the upload SDK. Each video or media upload gets an increasing integer
 * session id, and its publisher stays in a static map until it finishes or is stopped. The
 * listener classes report back through OnProgress and OnPublishComplete, which forward the events
 * to native code through nativePostUploadEvent. A Context must exist before uploading:
 * InitGlobalUpload sets it, or it is looked up by reflection on first use, and PrepareUpload
 * relies on InitGlobalUpload having run first.
 */
package com.tencent.pandora.libtcloudupload;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tencent.pandora.libtcloudupload.videoupload.TXUGCPublish;
import com.tencent.pandora.libtcloudupload.videoupload.TXUGCPublishTypeDef;
import com.tencent.pandora.libtcloudupload.videoupload.impl.TXUGCPublishOptCenter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TCloudUpload
{
	private static final String TAG = "pandora TCloudUpload";
	/**
	 * Passed as the type argument of nativePostUploadEvent; the value argument is then a percent
	 * for progress events or a result code for finish events.
	 */
	public static final int UPLOAD_PROGRESS_EVENT = 900100; //进度事件
	public static final int UPLOAD_FINISH_EVENT = 900101; //任务完成事件

	/**
	 * Shared by every upload and helper; once set it is reused, and it is only looked up lazily
	 * while still null.
	 */
	private static Context s_Context=null;
	private static int s_nBaseId = 1;
	/**
	 * Holds the publishers of sessions in flight so StopUpload can cancel them; entries are
	 * removed on completion or stop.
	 */
	private static Map<Integer, TXUGCPublish> s_mapSession = new HashMap<Integer, TXUGCPublish>();

	/**
	 * Runs when the class loads, before any call to nativePostUploadEvent, so the native method
	 * can be bound.
	 */
	static
	{
		// 加载对应的动态库
		System.loadLibrary("TCUpload");
	}

	/**
	 * Hands out ids in sequence: the first call returns 1 and the next returns 2. Ids are never
	 * reused after FreeId.
	 */
	private static int GetFreeId()
	{
		int nId = s_nBaseId;
		s_nBaseId++;
		return nId;
	}

	public static void OnProgress(int session_id, int progress)
	{
		// Progress events carry no message, so an empty string is sent.
		nativePostUploadEvent(UPLOAD_PROGRESS_EVENT, session_id, progress, "");
	}

	public static void OnPublishComplete(int session_id, int code, String msg)
	{
        Log.d(TAG, " ## Android Output ## cls:TCloudUpload func:OnPublishComplete info: complete msg=" + msg);
		// The session may already be gone, for example after StopUpload, but the finish event
		// below is posted either way.
		if(s_mapSession.containsKey(session_id))
		{
			FreeId(session_id);
		}

		nativePostUploadEvent(UPLOAD_FINISH_EVENT, session_id, code, msg);
	}

	private static void FreeId(int id)
	{
		s_mapSession.remove(id);
	}

	/*
	SDK初始化
	*/
	public static void InitGlobalUpload(Context ctx)
	{
		s_Context = ctx;
	}
	
    /*
	此函数用户预先启动上传模块
	必须在InitGlobalUpload调用后调用才有效
	*/
	public static void PrepareUpload(String certificatePath) {
		TXUGCPublishOptCenter.getInstance().prepareUpload(s_Context, certificatePath, null);
	}

	/**
	 * Reads the static currentActivity field of the named class by reflection and returns that
	 * activity's application context; returns null if the activity is null or any lookup throws,
	 * with the exception printed and swallowed.
	 */
	private static Context getApplicationContext()
	{
		Context applicationContext = null;
		try
		{
			Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
			if (c != null)
			{
				Field e = c.getDeclaredField("currentActivity");
				Activity currentActivity = (Activity) e.get(null);
				if (currentActivity != null)
				{
					applicationContext = currentActivity.getApplicationContext();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return applicationContext;
	}

	/*
	此函数用于上传视频文件
	Param:
		signature 签名串
		videoPath 视频文件路径
		coverPath 视频封面的路径
		isResume 是否支持断点续传
		isHttps 是否支持Https
		fileName 文件名
	return int类型的id
	*/

	public static int UploadVideoFile(String signature, String videoPath, String coverPath, boolean isResume, boolean isHttps, String fileName)
	{
		// The id is taken before the context check, so a call that fails there still uses up an
		// id.
		int nSession = GetFreeId();

		if (s_Context == null)
			s_Context = getApplicationContext();

		// This returns without creating a publisher or posting any event for the session.
		if (s_Context == null) {
			Log.e(TAG, "UploadVideoFile Context is null ");
			return nSession;
		}

		// Each publisher gets a per-session name, for example "independence_android_3" for session
		// 3.
		TXUGCPublish publisher = new TXUGCPublish(s_Context, "independence_android_" + nSession);
		// Registered before publishing so that StopUpload and OnPublishComplete can find it.
		s_mapSession.put(nSession, publisher);
		TCloudUploadListener videoPublishListener = new TCloudUploadListener(nSession);
		publisher.setListener(videoPublishListener);

		TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
		param.signature = signature;
		param.videoPath = videoPath;
		param.coverPath = coverPath;
		
		// 该标签表示此次发布是否支持断点续传。
		param.enableResume = isResume;
		// 该标签表示此次发布是否支持HTTPS。
		param.enableHttps = isHttps;
		param.fileName = fileName;
		int publishCode = publisher.publishVideo(param);
		// A nonzero code means publishing did not start, so a finish event with that code is
		// posted and the map entry is freed.
		if (publishCode != 0) {
			Log.e(TAG, "UploadVideoFile error not found publishCode id: " + publishCode);
			OnPublishComplete(nSession, publishCode, "UploadVideoFile error");
		}

		return nSession;
	}

	/*
	此函数用于中断视频上传
	return int类型 
	*/
	public static int StopUpload(int session_id)
	{
		// A known session is cancelled and then removed; an unknown id is only logged, and 0 is
		// returned in both cases.
		if(s_mapSession.containsKey(session_id))
		{
			s_mapSession.get(session_id).canclePublish();
			FreeId(session_id);
		}
		else
		{
			Log.e(TAG, "StopUpload error not found session id: " + session_id);
		}
		return 0;
	}

	/*
	此函数用于上传媒体文件
	Param:
		signature 签名串
		mediaPath 媒体文件路径
		isResume 是否支持断点续传
		isHttps 是否支持Https
		fileName 文件名
	return int类型的id
	*/

	public static int UploadMediaFile(String signature, String mediaPath, boolean isResume, boolean isHttps, String fileName)
	{
		Log.d(TAG, " ## Android Output ## cls:TCloudUpload func:UploadMediaFile info: mediaPath=" + mediaPath);
		// Follows the same steps as UploadVideoFile, but uses the media parameter type,
		// publishMedia and the media listener.
		int nSession = GetFreeId();

		if (s_Context == null)
			s_Context = getApplicationContext();

		if (s_Context == null) {
			Log.e(TAG, "UploadVideoFile Context is null ");
			return nSession;
		}

		TXUGCPublish publisher = new TXUGCPublish(s_Context, "independence_android_" + nSession);
		s_mapSession.put(nSession, publisher);
		TCloudUploadMediaListener mediaPublishListener = new TCloudUploadMediaListener(nSession);
		publisher.setListener(mediaPublishListener);

		TXUGCPublishTypeDef.TXMediaPublishParam param = new TXUGCPublishTypeDef.TXMediaPublishParam();
		param.signature = signature;
		param.mediaPath = mediaPath;

		// 该标签表示此次发布是否支持断点续传。
		param.enableResume = isResume;
		// 该标签表示此次发布是否支持HTTPS。
		param.enableHttps = isHttps;
		param.fileName = fileName;
		int publishCode = publisher.publishMedia(param);
		if (publishCode != 0) {
			Log.e(TAG, "UploadVideoFile error not found publishCode id: " + publishCode);
			OnPublishComplete(nSession, publishCode, "UploadMediaFile error");
		}

		return nSession;
	}

	public static String getApkPath()
	{
		if (s_Context == null)
			s_Context = getApplicationContext();

		if (s_Context == null) {
			Log.e(TAG, "UploadVideoFile Context is null ");
			return "";
		}

		// This is the path of the installed package file, not a storage directory.
		String storagePath = s_Context.getPackageResourcePath();
		Log.d(TAG, " ## Android Output ## cls:TCloudUpload func:getStoragePath info: storagePath=" + storagePath);
		return storagePath;
	}

	public static boolean isFileExist(String path) {
        File file = new File(path);
        // Returns true for an existing directory as well as a file.
        return  file.exists();
	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Implemented in the native library loaded above; the parameter order must match the native
	 * side.
	 */
	public static native void nativePostUploadEvent(int type, int session_id, int value, String msg);
}
