/*
 * Opens a URL either in the system browser or in an in-app WebViewActivity, and sends later JS
 * payloads and share results to that screen. openUrl packs the URL, screen type, observer and
 * sequence ids, colors, a JSON config string and a user-agent suffix into Intent extras. callJS
 * reuses the same activity but sends only a JS payload. getWebViewConfig merges configuration
 * flags with per-request overrides, and onShareCallback turns a JSON result into a toast on the UI
 * thread. One lazily created instance is shared through getInstance, and every launch depends on
 * MSDKPlatform already holding the current Activity.
 */
package com.syrotro.gcloud.msdk.pelronix.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.api.webview.MSDKWebViewReqInfo;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.IT;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewManager {

	/**
	 * Holds the single instance handed out by getInstance; it is set on the first call and never
	 * cleared.
	 */
	private static WebViewManager sInstance;

	/** STA透传参数,用于传递已打开网页的URL */
	public static final String EXTRA_KEY_URL = "webview_url";
	/** STA透传参数,用于回传打开网页是否成功 */
	public static final String EXTRA_KEY_OBSERVER_ID = "webview_key_observer_id";
	/**
	 * Carries the caller's seqId into the WebViewActivity Intent alongside the observer id.
	 */
	public static final String EXTRA_KEY_SEQ_ID = "webview_key_seq_id";
	/** STA透传参数,游戏开屏方向 */
	public static final String EXTRA_KEY_SCREEN = "webview_screen";

	/** JS->STA透传参数,传递JS接口参数 */
	public static final String EXTRA_KEY_CALLJS_CONFIG = "webview_calljs";

	public static final String EXTRA_KEY_LOADING_COLOR = "webview_key_loading_color";
	public static final String EXTRA_KEY_TIELE_BAR_COLOR = "webview_key_title_bar_color";
	public static final String EXTRA_KEY_TIELE_BAR_ALPHA = "webview_key_title_bar_alpha";
	public static final String EXTRA_KEY_TOOL_BAR_COLOR = "webview_key_tool_bar_color";
	public static final String EXTRA_KEY_TOOL_BAR_ALPHA = "webview_key_tool_bar_alpha";

	public static final String EXTRA_USER_AGENT = "user_agent";
	public static final String WX_APP_ID = "WECHAT_APP_ID";
	public static final String QQ_APP_ID = "QQ_APP_ID";
	public static final String MSDK_GAME_ID = "MSDK_GAME_ID";
	public static final String MSDK_KEY_OPEN_URL = "open_url";
	public static final String MSDK_KEY_PORT = "port";
	public static final String MSDK_KEY_CARRIER = "carrier";
	public static final String MSDK_KEY_PROVIDER = "Provider";

	public static final String MSDK_WEBVIEW_MODE_FLAG = "MSDK_WEBVIEW_MODE";
	/**
	 * openUrl stores the JSON built by getWebViewConfig under this key, and the CONFIG_KEY_*
	 * constants are the field names inside that JSON.
	 */
	public static final String EXTRA_KEY_WEBVIEW_CONFIG = "webview_config";
	public static final String CONFIG_KEY_IS_FULLSCREEN = "WEBVIEW_IS_FULLSCREEN";
	public static final String CONFIG_KEY_X5_UPLOAD = "WEBVIEW_X5_UPLOAD_ANDROID";
	public static final String CONFIG_KEY_PORTRAIT_BAR = "WEBVIEW_PORTRAIT_BAR_HIDEABLE";
	public static final String CONFIG_KEY_LANDSCAPE_BAR = "WEBVIEW_LANDSCAPE_BAR_HIDEABLE";
	public static final String CONFIG_KEY_SHARE_CHANNEL = "WEBVIEW_SHARE_CHANNEL";
	public static final String CONFIG_KEY_BACK_DISABLE = "CONFIG_KEY_BACK_DISABLE";
	public static final String CONFIG_KEY_IS_DEBUG = "CONFIG_KEY_IS_DEBUG";
	public static final String LOADING_BACKGROUND_COLOR = "WEBVIEW_LOADING_BACKGROUND_COLOR";
	// 标题栏颜色
	public static final String TITLE_BAR_BACKGROUND_COLOR = "WEBVIEW_TITLE_BAR_BACKGROUND_COLOR";
	public static final String TITLE_BAR_ALPHA = "WEBVIEW_TITLE_BAR_ALPHA";
	public static final String TOOL_BAR_BACKGROUND_COLOR = "WEBVIEW_TOOL_BAR_BACKGROUND_COLOR";
	public static final String TOOL_BAR_ALPHA = "WEBVIEW_TOOL_BAR_ALPHA";

	public static final String TITLE_BAR_BACKGROUND_COLOR_DEFAULT = "#333333";
	public static final String TOOL_BAR_BACKGROUND_COLOR_DEFAULT = "#333333";

	public static final String IPC_WEBVIEW_MSG = "ipc_webview_msg";
	public static final String IPC_WEBVIEW_MSG_TYPE = "ipc_webview_msg_type";

	protected static final int MSG_A2S_WEBVIEW_CLOSED = 21;
	protected static final int MSG_A2S_RECEIVE_MESSENGER = 22;
	protected static final int MSG_A2S_JS_RETURN = 23;
	protected static final int MSG_S2A_JAVA_CALL_JS = 30;

	/**
	 * openUrl forwards requestInfo.screenType as it is, without checking it against these three
	 * values.
	 */
	public static final int SCREEN_DIRECTION_SENSOR = 1;
	public static final int SCREEN_DIRECTION_PORTRAIT = 2;
	public static final int SCREEN_DIRECTION_LANDSCAPE = 3;

	/**
	 * Values meant for the extra named by EXTRA_KEY_FROM_KEY, marking whether a request came from
	 * JS or from native code.
	 */
	public static final int EXTRA_KEY_FROM_JS = 1;
	public static final int EXTRA_KEY_FROM_NATIVE = 2;
	public static final String EXTRA_KEY_FROM_KEY = "from_key";

	/**
	 * JS调Native统一参数Key 参数格式: { channel: "shareQZone", jsonData:
	 * {"imgUrl":"http"} }
	 */
	public static final String KEY_JS_CHANNEL = "channel";
	protected static final String KEY_JS_DATA = "jsonData";
	/**
	 * JS调用图片分享时，传入的图片base64参数 值为String类型
	 */
	public static final String KEY_JS_IMGDATA = "imgData";
	public static final String KEY_JS_TOAST = "isToastShow";
	/**
	 * Native透传给JS的参数Key JS接口回调时，插入native机型信息,标记messageId 参数格式: { channel:
	 * "shareCallback", jsonData: {"cpu":"ARMv7","ram":"512m" ,"messageId":123},
	 * resultCode: 1, message: "result:1" }
	 */
	protected static final String KEY_JAVA_TO_JS_MSG = "java_to_js_msg";
	protected static final String KEY_JS_SCREEN_ORIENTATION = "screenOrientation";
	/** 是否开启全屏模式 值为boolean类型 可选 */
	public static final String KEY_JS_FULLSCREEN = "isFullScreen";
	/**
	 * Private, so instances can only come from getInstance.
	 */
	private WebViewManager() {
		init();
	}

	/**
	 * Creates the instance on first use; later calls return the same object.
	 */
	public static WebViewManager getInstance() {
		if (sInstance == null) {
			sInstance = new WebViewManager();
		}
		return sInstance;
	}

	private void init() {
		MSDKLog.d("", "init");
	}

	public void openUrl(String seqId, MSDKWebViewReqInfo requestInfo, WebViewConfiguration configuration) {
		MSDKLog.d(seqId, "openUrl with url: " + requestInfo.url + " screenType: " + requestInfo.screenType + " isBrowser: " + requestInfo.isBrowser + " isFullScreen: " + requestInfo.isFullScreen + " isUseURLEncode: " + requestInfo.isUseURLEncode + " extraJson: " + requestInfo.extraJson + " " + configuration);
		// Browser requests skip everything below: no colors, config JSON or user agent are built
		// for them.
		if (requestInfo.isBrowser) {
			// 调用系统浏览器打开
			ShareManager.shareToBrowser(MSDKPlatform.getActivity().getApplicationContext(), requestInfo.url);
			return;
		}
		
		// Without a host Activity there is nothing to build or start the Intent from, so the
		// request is logged and dropped with no callback.
		if (MSDKPlatform.getActivity() == null) {
			MSDKLog.e(seqId, "Must execute USDKPlatform.initialize() first !!!");
			return;
		}
		
		// 调用内置浏览器打开
		Intent intent = new Intent(MSDKPlatform.getActivity(), WebViewActivity.class);
		intent.putExtra(EXTRA_KEY_URL, requestInfo.url);
		intent.putExtra(EXTRA_KEY_SCREEN, requestInfo.screenType);
		// The observer id is read from extraJson with -1 as the fallback passed to IT.getJsonInt;
		// e.g. {"MSDK_KEY_OBSERVER_ID":5} gives 5.
		intent.putExtra(EXTRA_KEY_OBSERVER_ID, IT.getJsonInt(requestInfo.extraJson, "MSDK_KEY_OBSERVER_ID", -1));
		intent.putExtra(EXTRA_KEY_SEQ_ID, seqId);
		// The mode flag is copied from extraJson under the same key name, with "" as the fallback
		// passed to IT.getJsonString.
		intent.putExtra(MSDK_WEBVIEW_MODE_FLAG, IT.getJsonString(requestInfo.extraJson, MSDK_WEBVIEW_MODE_FLAG, ""));
		// 加载页面的背景色
		intent.putExtra(EXTRA_KEY_LOADING_COLOR, configuration.loadingColor);

		// 设置标题栏颜色
		intent.putExtra(EXTRA_KEY_TIELE_BAR_COLOR, configuration.toolbarBackgroundColor);
		// The title bar color comes from configuration.toolbarBackgroundColor, while the tool bar
		// below uses the separate field configuration.toolbarColor.
		intent.putExtra(EXTRA_KEY_TIELE_BAR_ALPHA, configuration.titleBarAlpha);

		// 设置工具栏颜色
		intent.putExtra(EXTRA_KEY_TOOL_BAR_COLOR, configuration.toolbarColor);
		intent.putExtra(EXTRA_KEY_TOOL_BAR_ALPHA, configuration.toolbarAlpha);

		// The config goes across as a JSON string, so the activity has to parse it back using the
		// CONFIG_KEY_* names.
		String webviewConfig = getWebViewConfig(requestInfo, configuration);
		// 传递webviewconfig
		intent.putExtra(EXTRA_KEY_WEBVIEW_CONFIG, webviewConfig);
		// With qqAppID "1", wechatAppID "w" and msdkGameID 7 the suffix reads " MSDK/5.37.102.5495
		// mQQAppId/1 mWXAppId/w mGameId/7", and the device id is appended after that.
		String webUserAgent = " MSDK/5.37.102.5495 " + "mQQAppId/" + configuration.qqAppID + " mWXAppId/" + configuration.wechatAppID + " mGameId/" + configuration.msdkGameID;
		if (MSDKPlatform.getActivity() != null) {
			webUserAgent += " MSDKdeviceId/" + configuration.msdkDeviceID;
		}
		intent.putExtra(EXTRA_USER_AGENT, webUserAgent);
		// A WebViewActivity missing from the manifest is only logged; the caller gets no error or
		// callback.
		try {
			MSDKPlatform.getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MSDKLog.d(seqId, "can't start WebViewActivity" + "，" + "Make sure you have register \"WebViewActivity\"");
		}
	}

	/**
	 * Starts WebViewActivity again with EXTRA_KEY_CALLJS_CONFIG as its only extra, so this launch
	 * carries no URL, colors or config. A null or empty payload is logged and dropped.
	 */
	public void callJS(String seqId, String jsonJsPara) {
		if (!IT.isNonEmpty(jsonJsPara)) {
			MSDKLog.e(seqId, "jsonJsPara is null, return");
			return;
		}
		MSDKLog.d(seqId, "jsonJsPara = " + jsonJsPara);
		Intent  intent = new Intent(MSDKPlatform.getActivity(), WebViewActivity.class);
		intent.putExtra(EXTRA_KEY_CALLJS_CONFIG, jsonJsPara);
		try {
			MSDKPlatform.getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MSDKLog.d(seqId, "can't start WebViewActivity" + "，" + "Make sure you have register \"WebViewActivity\"");
		}
	}

	/** native调用JS分享回调 */
	public void onShareCallback(String webViewResult) {
		// Posts the work to the UI thread so the toast is shown there; if no Activity is
		// registered, the result is only logged.
		MSDKLog.d("", "onResult webViewResult = " + webViewResult);
		final Activity activity = MSDKPlatform.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MSDKRet ret = new MSDKRet(IT.getJsonInt(webViewResult, "retCode"));
					ShareManager.showToast(activity.getApplicationContext(), ret.retCode);
				}
			});
		} else {
			MSDKLog.e("", "MSDKPlatform.getActivity() return null");
		}
	}

	/**
	 * Configuration values go in first and request values override them afterwards. The request's
	 * isFullScreen can only turn full screen on: config false with request true gives true, and
	 * config true with request false stays true. An extraJson of {"CONFIG_KEY_BACK_DISABLE":false}
	 * overrides a configured true. If extraJson is malformed or its value is not a boolean, a
	 * JSONException is caught. All configuration keys were already put by then, so that JSON is
	 * still returned.
	 */
	private String getWebViewConfig(MSDKWebViewReqInfo requestInfo, WebViewConfiguration configuration) {
		JSONObject json = new JSONObject();
		try {
			json.put(CONFIG_KEY_X5_UPLOAD, configuration.x5Upload);
			json.put(CONFIG_KEY_PORTRAIT_BAR, configuration.portraitBar);
			json.put(CONFIG_KEY_LANDSCAPE_BAR, configuration.landscapeBar);
			json.put(CONFIG_KEY_IS_FULLSCREEN, configuration.isFullScreen);
			json.put(CONFIG_KEY_SHARE_CHANNEL, configuration.shareChannel);
			json.put(CONFIG_KEY_BACK_DISABLE, configuration.backDisable);
			json.put(CONFIG_KEY_IS_DEBUG, configuration.isDebug);

			// 如果requestInfo中设置全屏属性，则设置全屏属性
			if (requestInfo.isFullScreen) {
				json.put(CONFIG_KEY_IS_FULLSCREEN, true);
			}

			// 如果extraJson中设置返回键禁用属性，则覆盖该属性
			if (!IT.isEmpty(requestInfo.extraJson)
					&& new JSONObject(requestInfo.extraJson).has(CONFIG_KEY_BACK_DISABLE)) {
				json.put(CONFIG_KEY_BACK_DISABLE, new JSONObject(requestInfo.extraJson).getBoolean(CONFIG_KEY_BACK_DISABLE));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * A null or empty colorStr falls back to defaultColor, but a non-empty string that fails to
	 * parse does not: it returns 0, an ARGB value that is fully transparent. For example, (null,
	 * "#333333") gives 0xFF333333, while ("#zz", "#333333") gives 0.
	 */
	public static int parseColor(String colorStr, String defaultColor) {

		int color = 0;
		if (colorStr == null || colorStr.isEmpty()) {
			colorStr = defaultColor;
		}
		try {
			color = Color.parseColor(colorStr);
		} catch (Exception e) {
			MSDKLog.d("", e.getMessage());
		}
		return color;
	}

}
