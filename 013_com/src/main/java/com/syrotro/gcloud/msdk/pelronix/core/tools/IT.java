/*
 * Static helpers shared across an SDK layer: lenient JSON field reads that fall back to defaults,
 * config lookups passed to MSDKTools, package and device queries, APK channel reads, bitmap
 * scaling and saving, and report forwarding to MSDKReport. httpGet runs each GET on its own thread
 * and hands the body, or null, to an MSDKInnerCallback. queryBitmap builds on httpGet to gather
 * bitmaps from local files, URLs and content URIs into one map that it delivers once. The channel,
 * tracker-token and album-image paths read MSDKPlatform.getActivity() and need an activity to be
 * set when they are called. The only mutable shared state is the counter behind createSequenceId.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.api.report.MSDKReport;
import com.syrotro.gcloud.msdk.api.tools.MSDKTools;
import com.syrotro.gcloud.msdk.core.MSDKInnerCallback;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.common.MSDKFile;
import com.syrotro.gcloud.msdk.pelronix.core.tools.apkchannel.v1.ApkExternalInfoTool;
import com.syrotro.gcloud.msdk.pelronix.core.tools.apkchannel.v2.ApkChannelTool;
import com.syrotro.gcloud.msdk.tools.MSDKDeviceInfo;
import com.syrotro.gcloud.msdk.tools.Trace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the class directly and never create an instance.
 */
@SuppressWarnings("unchecked")
public class IT {
	/**
	 * Running suffix for createSequenceId; it goes 1, 2, … up to 420000000 and then wraps back to
	 * 1.
	 */
	private static int seqIdPrimaryIndex = 0;

	/**
	 * Default HTTP connect and read timeout in milliseconds, used when the config key below is
	 * unset.
	 */
	protected final static int DEFAULT_TIME_OUT = 15 * 1000;
	/**
	 * Config key whose string value is parsed as the httpGet timeout in milliseconds.
	 */
	protected final static String LABEL_HTTP_TIMEOUT = "MSDK_HTTP_TIMEOUT";

	/**
	 * Requires an activity when called; otherwise it logs and shows nothing.
	 */
	public static void showEnvAlert(final String msg) {
		final Activity activity = MSDKPlatform.getActivity();
		if (activity == null) {
			MSDKLog.e("", "MSDKPlatform.getActivity() is null");
			return;
		}
		// The toast is built from the application context, so it does not hold on to the activity
		// that was current at call time.
		final Context applicationContext = activity.getApplicationContext();
		if (applicationContext == null) {
			MSDKLog.e("", "applicationContext is null");
			return;
		}
		// Posts to the main looper with a 3000 ms delay, then re-reads the current activity and
		// shows the toast only if one exists and is not finishing.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(applicationContext, msg,
						Toast.LENGTH_LONG);
				Activity current = MSDKPlatform.getActivity();
				if (current != null && !current.isFinishing()) {
					toast.show();
				}
			}
		}, 3000);
	}

	public static boolean isDebug() {
		return MSDKPIXINI.isDebug();
	}

	public static boolean isNonEmpty(String value) {
		return value != null && value.length() > 0;
	}

	public static boolean isEmpty(String value) {
		return !isNonEmpty(value);
	}

	public static boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(Map map) {
		return map == null || map.isEmpty();
	}

	/**
	 * Returns defaultValue for an empty input, a missing key or any parse failure, logging the
	 * failure at debug level.
	 */
	public static String getJsonString(String jsonObj, String key,
			String defaultValue) {
		if (isEmpty(jsonObj)) {
			return defaultValue;
		}

		try {
			JSONObject json = new JSONObject(jsonObj);
			if (!json.has(key)) {
				return defaultValue;
			} else {
				return json.getString(key);
			}

		} catch (JSONException e) {
			MSDKLog.d("", e.getMessage());
			return defaultValue;
		}
	}

	/**
	 * Same lookup as the three-argument form, but every fallback is "" and parse failures are
	 * logged at error level.
	 */
	public static String getJsonString(String jsonObj, String key) {
		if (isEmpty(jsonObj)) {
			return "";
		}

		try {
			JSONObject json = new JSONObject(jsonObj);
			if (!json.has(key)) {
				return "";
			} else {
				return json.getString(key);
			}

		} catch (JSONException e) {
			MSDKLog.e("", e.getMessage());
		}
		return "";
	}

	/**
	 * Uses -1 as the default, so a stored -1 cannot be told apart from a missing key.
	 */
	public static int getJsonInt(String jsonObj, String key) {
		return getJsonInt(jsonObj, key, -1);
	}

	/**
	 * A value that getInt cannot read as an int raises JSONException, which ends in the catch and
	 * yields defaultValue.
	 */
	public static int getJsonInt(String jsonObj, String key, int defaultValue) {
		if (isEmpty(jsonObj)) {
			return defaultValue;
		}

		try {
			JSONObject json = new JSONObject(jsonObj);
			if (!json.has(key)) {
				return defaultValue;
			} else {
				return json.getInt(key);
			}

		} catch (JSONException e) {
			MSDKLog.d("", e.getMessage());
		}
		return defaultValue;
	}

	/**
	 * Missing key, empty input or a value that getLong cannot read as a long all return
	 * defaultValue.
	 */
	public static long getJsonLong(String jsonObj, String key,
			long defaultValue) {
		if (isEmpty(jsonObj)) {
			return defaultValue;
		}

		try {
			JSONObject json = new JSONObject(jsonObj);
			if (!json.has(key)) {
				return defaultValue;
			} else {
				return json.getLong(key);
			}

		} catch (JSONException e) {
			MSDKLog.d("", e.getMessage());
		}
		return defaultValue;
	}

	/**
	 * Falls back to false in every failure case and logs parse errors at error level, unlike the
	 * defaulted overload.
	 */
	public static boolean getJsonBoolean(String jsonObj, String key) {
		if (isEmpty(jsonObj)) {
			return false;
		}

		try {
			JSONObject json = new JSONObject(jsonObj);
			if (!json.has(key)) {
				return false;
			} else {
				return json.getBoolean(key);
			}

		} catch (JSONException e) {
			MSDKLog.e("", e.getMessage());
		}
		return false;
	}

	/**
	 * Falls back to defaultValue and logs parse errors at debug level.
	 */
	public static boolean getJsonBoolean(String jsonObj, String key,
			boolean defaultValue) {
		if (isEmpty(jsonObj)) {
			return defaultValue;
		}

		try {
			JSONObject json = new JSONObject(jsonObj);
			if (!json.has(key)) {
				return defaultValue;
			} else {
				return json.getBoolean(key);
			}

		} catch (JSONException e) {
			MSDKLog.d("", e.getMessage());
		}
		return defaultValue;
	}

	public static int loadIdByResource(Resources resource, String name,
			String defType, String pkg) {
		// getIdentifier returns 0 when nothing matches; the exception below is only printed, never
		// thrown, and the 0 is still returned.
		int id = resource.getIdentifier(name, defType, pkg);
		if (id == 0) {
			new Exception(String.format(
					"Resources %s [type = %s, pkg = %s] is not found", name,
					defType, pkg)).printStackTrace();
		}
		return id;
	}

	/**
	 * Writes the bitmap as JPEG into getStoragePath(context, folder_name) and returns the target
	 * File even when writing failed.
	 */
	public static File saveBitmapToLocal(Context context, Bitmap bitmap,
			String folder_name, String filePrefix, int quality) {
		File directory = getStoragePath(context, folder_name);
		// Naming is prefix plus current milliseconds, e.g. "shot" becomes
		// "shot1700000000000.jpeg", so two saves in the same millisecond with the same prefix
		// share a name.
		File f = new File(directory, filePrefix + System.currentTimeMillis()
				+ ".jpeg");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			// Clamps quality to 1..100: 0 becomes 1 and 150 becomes 100.
			quality = quality < 1 ? 1 : quality;
			quality = quality > 100 ? 100 : quality;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			// The caller's bitmap is recycled here and cannot be drawn or reused afterwards.
			bitmap.recycle();
			fos.close();
		} catch (FileNotFoundException e) {
			MSDKLog.e("",
					"saveBitmapTo " + folder_name + " : " + e.getMessage());
		} catch (IOException e) {
			MSDKLog.e("",
					"saveBitmapTo " + folder_name + " : " + e.getMessage());
		}
		return f;
	}

	/**
	 * Returns the package name read back through PackageManager, or "" when the context is null or
	 * the lookup throws.
	 */
	public static String getAppName(Context context) {

		String ret = "";
		if (context != null) {

			try {
				ret = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).packageName;
			} catch (Exception e) {
				MSDKLog.e("", e.getMessage());
			}
		}

		return ret;
	}

	/**
	 * An empty or null key returns the URL untouched; if parsing or building throws, the original
	 * URL is returned.
	 */
	public static String addQueryParameter(String url, String key, String value) {
		if (isEmpty(key)) {
			return url;
		}

		try {
			Uri uri = Uri.parse(url).buildUpon()
					.appendQueryParameter(key, value).build();
			return uri.toString();
		} catch (Exception ex) {
			MSDKLog.e("", ex.getMessage());
		}

		return url;
	}

	/**
	 * Scales down so that neither side exceeds sqrt(maxPixels), keeping aspect ratio; e.g.
	 * maxPixels 1000000 gives a 1000 limit, and a 4000x2000 bitmap scales by min(0.25, 0.5) = 0.25
	 * to 1000x500.
	 */
	public static Bitmap imageCompress(Bitmap bitmap, int maxPixels) {

		double maxSize = Math.sqrt(maxPixels);
		if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {

			Matrix matrix = new Matrix();

			float scale = (float) Math.min(maxSize / bitmap.getWidth(), maxSize
					/ bitmap.getHeight());
			matrix.postScale(scale, scale);

			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} else {
			// Bitmaps already within the limit are returned as the same object, not a copy.
			return bitmap;
		}
	}

	/**
	 * Matches channelId against a comma-separated config value, trimming each entry and ignoring
	 * case, so "abc, DEF" matches "def".
	 */
	static public boolean isInConfigList(String channelId, String key) {
		String list = IT.getConfig(key, "");
		// An unset key gives "" and split yields one empty entry, which matches only an empty
		// channelId.
		String[] idList = list.split(",");

		for (String id : idList) {
			if (id.trim().equalsIgnoreCase(channelId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 0 when the context is null or the package is not found.
	 */
	public static int getTargetApi(Context context) {
		int targetSdkVersion = 0;
		if (context != null) {
			try {
				targetSdkVersion = context
						.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
			} catch (PackageManager.NameNotFoundException e) {
				MSDKLog.e("", e.getMessage());
			}
		}

		return targetSdkVersion;
	}

	/**
	 * A runtime check happens only when both the device and the app's target API are at least 23;
	 * otherwise the permission is reported as granted.
	 */
	static public boolean checkPermission(Context context, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& getTargetApi(context) >= Build.VERSION_CODES.M) {

			MSDKLog.d("", "Android version is up 6, check permission");
			if (context == null) {
				MSDKLog.e("", "context is null, return false");
				return false;
			}

			int result = context.checkSelfPermission(permission);
			MSDKLog.d("", "Permission " + permission + " check result:"
					+ result);
			return result == PackageManager.PERMISSION_GRANTED;
		} else {
			MSDKLog.d("", "Android version is below 6\uff0c returns true");
			return true;
		}
	}

	@SuppressLint("MissingPermission")
	public static String getIMEI(Context context) {
		// Either of the two fixed values below is treated like a missing ID and gives "".
		String deviceId = MSDKDeviceInfo.getDeviceId(context);

		if (deviceId == null || deviceId.equals("000000000000000")
				|| deviceId.equals("012345678912345")) {
			return "";
		}

		return deviceId;
	}

	public static String getAndroidId(Context context) {
		return MSDKDeviceInfo.getAndroidId(context);
	}

	/**
	 * Reads the channel ID embedded in the installed APK: the v2 reader when v3 or v2 signing is
	 * flagged, the v1 external-info reader otherwise.
	 */
	public static String getConfigChannelID(String tag, boolean isV3Enabled,
			boolean isV2Enabled) {
		String channelId = null;
		String apkPath = MSDKPlatform.getActivity().getPackageCodePath();
		try {
			if (isV3Enabled) {
				MSDKLog.d(tag, "V3 Signing Enabled : true");
				channelId = ApkChannelTool.readChannel(apkPath);
			} else {
				if (isV2Enabled) {
					MSDKLog.d(tag, "V2 Signing Enabled : true");
					channelId = ApkChannelTool.readChannel(apkPath);
				} else {
					MSDKLog.d(tag, "V3 and V2 Signing Enabled : false");
					channelId = ApkExternalInfoTool.readChannelId(new File(
							apkPath));
				}
			}
			MSDKLog.d(tag, "APK comment : " + channelId);
		} catch (IOException e) {
			MSDKLog.e(tag,
					"getConfigChannelID with error : " + e.getMessage());
			MSDKLog.d(tag, "Read apk file for channelId Error");
		}

		// A read failure or an empty result both fall back to the fixed "00000000".
		if (TextUtils.isEmpty(channelId)) {
			MSDKLog.d(tag, "nothing read from apk, so return 00000000");

			return "00000000";
		} else {
			return channelId;
		}
	}

	/**
	 * Chooses the reader by the MSDK_V2_SIGN_ENABLE config flag, which defaults to true, and
	 * returns "" when nothing is read or reading throws.
	 */
	public static String getAdjustTrackerToken() {
		String finalTrackerToken = null;
		String apkPath = MSDKPlatform.getActivity().getPackageCodePath();
		try {
			// v2 signature
			boolean isV2SigningEnabled = IT.getConfig(
					"MSDK_V2_SIGN_ENABLE", true);

			if (isV2SigningEnabled) {
				MSDKLog.d("", "V2SigningEnabled: true");
				finalTrackerToken = ApkChannelTool
						.readAdjustTrackerToken(apkPath);
			} else {
				MSDKLog.d("", "V2SigningEnabled: false");
				finalTrackerToken = ApkExternalInfoTool
						.readAdjustTrackerToken(new File(apkPath));
			}
			MSDKLog.d("", "Comment: " + finalTrackerToken);
		} catch (IOException e) {
			e.printStackTrace();
			MSDKLog.d("", "Read apk file for adjust tracker token error");
		}

		if (IT.isNonEmpty(finalTrackerToken)) {
			return finalTrackerToken;
		} else {
			MSDKLog.d("", "nothing read from apk, so return empty");
			return "";
		}
	}

	/**
	 * Uses the app-specific external files directory when external storage is mounted or built in,
	 * otherwise a subfolder of internal files.
	 */
	public static File getStoragePath(Context context, String folderName) {
		File directory;
		// Make sure it's available
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			directory = context.getExternalFilesDir(folderName);
		} else {
			// Load another directory, probably local memory
			File filesDir = context.getFilesDir();
			directory = new File(filesDir, folderName);
			if (!directory.exists()) {
				// mkdir creates only one level, so folderName must be a single name; failure is
				// logged and the uncreated directory is still returned.
				if (!directory.mkdir()) {
					MSDKLog.d("", "make dir " + folderName + " failed.");
				}
			}
		}
		return directory;
	}

	/**
	 * Builds "gameId-uuid-millis-counter"; the UUID keeps IDs distinct even when the counter
	 * wraps.
	 */
	public static String createSequenceId() {
		String gameId = MSDKPIXINI.getValue("MSDK_GAME_ID", "");
		String uuid = UUID.randomUUID().toString();
		long timestamp = System.currentTimeMillis();
		// At 420000000 the counter resets to 0 and is then incremented, so the next ID ends in 1.
		if (seqIdPrimaryIndex >= 420000000) {
			seqIdPrimaryIndex = 0;
		}
		seqIdPrimaryIndex++;

		return String.format("%s-%s-%d-%d", gameId, uuid, timestamp,
				seqIdPrimaryIndex);
	}

	/**
	 * Sends observerID and the serialized MSDKRet to the JS side under "plugin-operate-callback",
	 * tagged with the invoke sequence ID.
	 */
	public static void onPluginRetCallback(int observerId, MSDKRet ret,
			String invokeSeqId) {
		HashMap<String, String> callbackMaps = new HashMap<>();

		callbackMaps.put("observerID", String.valueOf(observerId));
		try {
			callbackMaps.put("ret", ret.toJSONString());
			MSDKPIXMessageUtils.sendMsgToJs(invokeSeqId,
					"plugin-operate-callback", callbackMaps);
		} catch (JSONException e) {
			MSDKLog.e(invokeSeqId, "can not convert MSDKRet to Json String");
		}
	}

	@SuppressWarnings("deprecation")
	public static String getRetMsg(int targetCode) {
		String retMsgJson;
		Locale locale;
		String assetName;
		// API 24 and above use the first entry of the user's locale list; older devices use
		// Locale.getDefault().
		if (Build.VERSION.SDK_INT >= 24) {
			locale = LocaleList.getDefault().get(0);
		} else {
			locale = Locale.getDefault();
		}
		// Language "en" gives the asset MSDKRetMsg_en.json; when that reads empty, the generic
		// MSDKRetMsg.json is used.
		assetName = String.format("MSDKRetMsg_%s.json", locale.getLanguage());
		retMsgJson = MSDKFile.readAsset(MSDKPlatform.getActivityCur(), assetName);
		if (TextUtils.isEmpty(retMsgJson)) {
			retMsgJson = MSDKFile.readAsset(MSDKPlatform.getActivityCur(),
					"MSDKRetMsg.json");
		}
		try {
			JSONObject retMsgObject = new JSONObject(retMsgJson);
			// A missing code or malformed asset raises JSONException and the method returns "".
			return retMsgObject.getString(String.valueOf(targetCode));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/*******************************************
	 * 统计上报
	 *************************************************************/
	public static class Meta extends MetaDataUtils {
	}

	/**
	 * Shifts its arguments into reportNative: action fills the tag slot, remark the action slot
	 * and message the remark slot, with channel, plugin and method left null.
	 */
	public static void reportLog(String action, String remark, String message) {
		Trace trace = new Trace();
		// Trace is created here, so the class, method and line it records belong to this helper's
		// call site as Trace determines it.
		reportNative(action, null, null, null, trace.clazzName,
				trace.methodName, trace.lineNum, remark, message);
	}

	public static void reportPlugin(String channel, String plugin,
			String method, String action, String remark) {
		Trace trace = new Trace();
		// The captured class name doubles as the report tag; action and remark keep their own
		// slots.
		reportNative(trace.clazzName, channel, plugin, method,
				trace.clazzName, trace.methodName, trace.lineNum, action,
				remark);
	}

	public static void reportNative(String tag, String channel,
			String plugin, String method, String clazzName,
			String methodName, int lineNum, String action, String remark) {
		// Thin pass-through so every report goes out through MSDKReport.reportNative.
		MSDKReport.reportNative(tag, channel, plugin, method, clazzName,
				methodName, lineNum, action, remark);
	}

	/**
	 * The getConfig overloads all delegate to MSDKTools, so defaults and parsing rules are
	 * whatever MSDKTools applies for each type.
	 */
	public static boolean getConfig(String key, boolean defaultValue) {
		return MSDKTools.getConfig(key, defaultValue);
	}

	public static int getConfig(String key, int defaultValue) {
		return MSDKTools.getConfig(key, defaultValue);
	}

	public static long getConfig(String key, long defaultValue) {
		return MSDKTools.getConfig(key, defaultValue);
	}

	public static String getConfig(String key, String defaultValue) {
		return MSDKTools.getConfig(key, defaultValue);
	}

	/**
	 * Debug-only settings come from MSDKPIXINI rather than MSDKTools.
	 */
	public static boolean getDebugConfig(String key, boolean defaultValue) {
		return MSDKPIXINI.getDebugConfig(key, defaultValue);
	}

	public static void httpGet(final String url,
			final MSDKInnerCallback<byte[]> callback) {
		// Each call starts a fresh thread; callbacks therefore run off the caller's thread, often
		// off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					MSDKLog.d("", "MSDK httpGet url: " + url);
					URL httpUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) httpUrl
							.openConnection();
					conn.setRequestMethod("GET");
					// The timeout config is read as a string and parsed as milliseconds, then used
					// for both connect and read.
					String timeout = IT.getConfig(
							LABEL_HTTP_TIMEOUT,
							Integer.toString(IT.DEFAULT_TIME_OUT));
					conn.setConnectTimeout(Integer.parseInt(timeout));
					conn.setReadTimeout(Integer.parseInt(timeout));
					conn.connect();
					int responseCode = conn.getResponseCode();
					// Only HTTP 200 counts as success; any other code, redirects included, ends in
					// onNotify(null).
					if (responseCode == HttpURLConnection.HTTP_OK) {
						MSDKLog.d("", "MSDK HTTP responseCode: "
								+ responseCode + ", url: " + httpUrl);
						InputStream inputStream = conn.getInputStream();
						// 获取字节数组
						byte[] buffer = new byte[1024];
						int len;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// Reads the body in 1024-byte chunks into memory, so the full response is
						// held before the callback gets it.
						while ((len = inputStream.read(buffer)) != -1) {
							bos.write(buffer, 0, len);
						}
						bos.close();
						callback.onNotify(bos.toByteArray());
					} else {
						MSDKLog.d("", "MSDK HTTP return host error responseCode: "
								+ responseCode + ", url: " + httpUrl);
						callback.onNotify(null);
					}
				} catch (SocketTimeoutException e) {
					MSDKLog.d("", "MSDK HTTP request failed, timeout");
					// Timeouts are reported through onResult, not onNotify. Other IOExceptions are
					// printed and then reported as onNotify(null).
					callback.onResult(new MSDKRet());
				} catch (IOException e) {
					e.printStackTrace();
					callback.onNotify(null);
				}
			}
		}).start();
	}

	/**
	 * Collects one bitmap per path into a shared map and calls callback.onNotify once every path
	 * has been resolved.
	 */
	public static void queryBitmap(
			final MSDKInnerCallback<HashMap<String, Bitmap>> callback,
			String... path) {
		MSDKLog.d("", "[ " + callback.getInvokeSeqId() + " ] path : "
				+ Arrays.deepToString(path));
		try {
			// With no paths the flag array has one false entry, the loop is skipped and the final
			// check delivers an empty map right away.
			final int n = path.length;
			// one flag per path, plus a last flag set once every path has been dispatched
			final boolean[] isCanCallbackNow = new boolean[n + 1];
			for (int i = 0; i < n; i++) {
				// Paths start as done; only URL paths are switched to pending when their download
				// begins.
				isCanCallbackNow[i] = true;
			}
			isCanCallbackNow[n] = false;

			final HashMap<String, Bitmap> bitmapHashMap = new HashMap<String, Bitmap>();
			// The downloads' callbacks wait for this lock, so none of them fires before every
			// path is dispatched and the check below has run.
			synchronized (bitmapHashMap) {
				for (int i = 0; i < n; i++) {
					final String check = path[i];

					// Marking the last flag as the final path is reached lets a download callback
					// know that dispatch has finished.
					if (i == n - 1) {
						isCanCallbackNow[n] = true;
					}
					// Empty or null paths are skipped and leave no entry in the map.
					if (isNonEmpty(check)) {
						// local image
						if (new File(check).isFile()) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							// Decodes bounds first so oversized images are rejected without
							// loading their pixels; anything over 2560 on either side is stored as
							// null.
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(check, options);
							if (options.outWidth > 2560 || options.outHeight > 2560) {
								MSDKLog.e("", "[ " + callback.getInvokeSeqId()
										+ " ] current image size is "
										+ options.outWidth + " * "
										+ options.outHeight
										+ " bigger than 2560 * 2560");
								bitmapHashMap.put(check, null);
							} else {
								bitmapHashMap.put(check, BitmapFactory
										.decodeFile(check));
							}
						} else if (Patterns.WEB_URL.matcher(check).matches()) {
							// http image
							final int curIndex = i;
							// The slot stays pending until this download reports back through
							// onNotify or onResult.
							isCanCallbackNow[i] = false;
							httpGet(check, new MSDKInnerCallback<byte[]>() {
								@Override
								public void onNotify(byte[] bytes) {
									Bitmap bitmap;
									if (bytes != null && bytes.length > 0) {
										bitmap = BitmapFactory.decodeByteArray(
												bytes, 0, bytes.length);
									} else {
										MSDKLog.d("", "[ "
												+ callback.getInvokeSeqId()
												+ " ] image from url is empty");
										bitmap = null;
									}
									// Each completion stores its result and re-checks all flags;
									// only the last download to finish sees them all true and
									// delivers the map.
									synchronized (bitmapHashMap) {
										bitmapHashMap.put(check, bitmap);
										isCanCallbackNow[curIndex] = true;
										boolean isAll = true;
										for (boolean isOk : isCanCallbackNow) {
											isAll = isAll && isOk;
										}
										if (isAll && isCanCallbackNow[n]) {
											callback.onNotify(bitmapHashMap);
										}
									}

								}

								// Reached on a timeout: the flag is cleared as done but no map
								// entry is written for this URL.
								@Override
								public void onResult(MSDKRet ret) {
									synchronized (bitmapHashMap) {
										isCanCallbackNow[curIndex] = true;
										boolean isAll = true;
										for (boolean isOk : isCanCallbackNow) {
											isAll = isAll && isOk;
										}
										if (isAll) {
											callback.onNotify(bitmapHashMap);
										}
									}
								}
							});
						} else {
							// image from album
							try {
								// Any other string is treated as a content URI; on failure the
								// path gets no map entry.
								Uri uri = Uri.parse(check);
								Bitmap bitmap = MediaStore.Images.Media
										.getBitmap(MSDKPlatform.getActivity()
												.getContentResolver(), uri);
								bitmapHashMap.put(check, bitmap);
							} catch (Exception e) {
								MSDKLog.e("",
										"[ " + callback.getInvokeSeqId() + " ] "
												+ e.getMessage());
							}
						}
					}
				}
				// Still inside the lock: when no URL is pending this delivers the map; otherwise
				// the last download callback does it.
				boolean isAll = true;
				for (int i = 0; i < n; i++) {
					isAll = isAll && isCanCallbackNow[i];
				}
				if (isAll) {
					callback.onNotify(bitmapHashMap);
				}
			}
		} catch (OutOfMemoryError e) {
			callback.onResult(new MSDKRet(11, -1, "out of memory"
					+ e.getMessage()));
		}
	}

	/**
	 * Each key is put with its raw Bundle value; values that JSONObject rejects are logged and
	 * skipped, and a null bundle gives "{}".
	 */
	public static String bundleToJson(Bundle bundle) {
		JSONObject json = new JSONObject();
		if (bundle != null) {
			Set<String> keysSet = bundle.keySet();
			for (String key : keysSet) {
				try {
					json.put(key, bundle.get(key));
				} catch (JSONException e) {
					MSDKLog.e("", e.getMessage());
				}
			}
		}
		return json.toString();
	}
}
