/*
 * Receives WeChat SDK callbacks and routes the user back into the game. onCreate and onNewIntent
 * first let a gamestick transaction take over. Otherwise they register the app id read from
 * ConfigManager and give the Intent to IWXAPI.handleIntent, which calls back onReq or onResp.
 * Those callbacks add wake-up extras (platform, openid, result code, mini-program ext message) to
 * the activity's own Intent. goBackToMainActivity then starts either the game activity named in
 * manifest meta-data or the package launcher, and finishes. A static listener and the static
 * pluginDataCache are shared across instances.
 */
package com.syrotro.gcloud.msdk.pelronix.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.syrotro.gcloud.msdk.pelronix.core.tools.ConfigManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief : wechat entry activity
 * @details
 * <br>用WeChat app id初始化微信API,并调用API handleIntent对微信返回数据进行处理.
 * <br>如果无返回数据,则跳转到AndroidManifest.xml中MSDK_GAME_ACTIVITY_CLASS_NAME
 * 指向的gameActivity,未配置时跳转到应用的启动Activity.
 */
public class WeChatAgentActivity extends Activity implements IWXAPIEventHandler {

	/** wechat activity log tag */
	private static final String LOG_TAG = "WeChatAgentActivity";
	/** custom main activity */
	private static final String CUSTOM_MAIN_ACTIVITY = "MSDK_GAME_ACTIVITY_CLASS_NAME";
	/** wechat channel */
	private static final String MSDK_WECHAT_CHANNEL = "WeChat";
	/** plugin data cache */
	public static String pluginDataCache = "";
	/** WeChat API instance */
	private IWXAPI api;
	/** wx success code **/
	private static int MSDK_ERRORCODE_SUCCESS = 0;
	/** wx unknown code **/
	private static int MSDK_ERRORCODE_UNKNOWN = -1;

	/** openid key in intent */
	public static final String MSDK_WAKEUP_OPENID = "openid";
	/** platform key in intent */
	public static final String MSDK_WAKEUP_PLATFORM = "platform";
	/** WeChatListener instance */ 
	private static WeChatListener listener;

	/**
	 * The gamestick check runs before the WeChat API is created, so api is still null when it
	 * returns true. When registerApp fails, finish() only requests closing and execution goes on,
	 * so handleIntent still runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d (LOG_TAG, "onCreate");
		if (handleGameStickIntent(this.getIntent())) {
			return;
		}

		ConfigManager cm = ConfigManager.getInstance (this);
		String appId = cm.readProperties(WeChatConst.MSDK_WECHAT_CONFIG_SECTION, WeChatConst.MSDK_WECHAT_APP_ID);
		api = WXAPIFactory.createWXAPI(this, appId, false);
		boolean regResult = api.registerApp (appId);
		if (!regResult && !isFinishing()) {
			Log.e(LOG_TAG, "register WeChat error , current app id is " + appId);
			finish();
		}

		Intent intent = getIntent ();
		// handleIntent returns false when the Intent holds no WeChat payload, such as a plain
		// launch; the game is then started with the original extras.
		boolean isHandled = api.handleIntent (intent, this);
		Log.d (LOG_TAG, "onCreate ishanled: " + isHandled);
		if (!isHandled) {
			//can't found wechat info in Intent.
			goBackToMainActivity (this, this.getIntent());
		}
	}

	/**
	 * The listener runs first. Then the game is always relaunched with wake-up extras and this
	 * activity finishes, whatever the request type.
	 */
	@Override
	public void onReq(BaseReq req) {
		Log.d (LOG_TAG, "onReq");

		if (null != listener) {
			listener.onReqListener (req);
		}

		Intent fromWakeupIntent = getWakeupIntent (req);
		goBackToMainActivity (this, fromWakeupIntent);
	}


	/**
	 * Only mini-program returns, and auth responses when no listener is set, relaunch the game;
	 * other responses just reach the listener. finish() is guarded because goBackToMainActivity
	 * may already have finished the activity.
	 */
	@Override
	public void onResp(BaseResp resp) {
		Log.d (LOG_TAG, "onResp");

		Intent fromWakeupIntent = null;
		if (resp.getType () == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			//wechat mini program returns
			fromWakeupIntent = getWakeupIntent(resp);
			goBackToMainActivity (this, fromWakeupIntent);
		} else if (null == listener && resp instanceof SendAuth.Resp) {
			// launched from WeChat without a listener
			Log.d(LOG_TAG, "launch from WeChat, wake up with login info");
			// The activity's own Intent is reused so its existing extras travel along. The auth
			// code goes into pluginDataCache instead of the Intent; e.g. code "abc" gives
			// {"code":"abc"}.
			Intent intent = getIntent();
			intent.putExtra(MSDK_WAKEUP_PLATFORM, MSDK_WECHAT_CHANNEL);
			JSONObject pluginDatajsonObject = new JSONObject();
			try {
				SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
				pluginDatajsonObject.put("code", sendAuthResp.code);
			} catch (JSONException e) {
				Log.e(LOG_TAG, e.getMessage());
			}
			// add extra data
			pluginDataCache = pluginDatajsonObject.toString();
			// A null openId becomes "" so anything reading this extra gets a non-null string.
			intent.putExtra(MSDK_WAKEUP_OPENID, resp.openId == null ? "" : resp.openId);
			fromWakeupIntent = intent;
			goBackToMainActivity (this, fromWakeupIntent);
		}
		// When a listener is set it receives every response, including mini-program ones, after
		// any relaunch started above.
		if (null != listener) {
			listener.onRespListener (resp);
		}

		if (!isFinishing()) {
			finish ();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d (LOG_TAG, "onNewIntent start");
		super.onNewIntent(intent);
		// setIntent comes before the checks, so getIntent(), used by the gamestick check and by
		// getWakeupIntent, sees the new Intent rather than the one that created the activity.
		setIntent(intent);
		if (handleGameStickIntent(this.getIntent())) {
			return;
		}
		boolean hasHandled = api.handleIntent (intent, this);
		if (!hasHandled) {
			goBackToMainActivity (this, intent);
		}
	}

	/**
	 * Set WeChatListener instance into Activity.<br>
	 * usage of impelement {@link com.syrotro.gcloud.msdk.pelronix.wechat.WeChatListener WeChatListener}
	 * <code>
	 * WeChatAgentActivity.setListener (new WeChatListener() {
	 *	   public void onReqListener(BaseReq req) {
	 *	     // deal with req
	 *	   }
	 *	  public void onRespListener(BaseResp resp) {
	 *     // deal with resp
	 *	  }
	 * });
	 * </code>
	 * @param listener WeChatListener instance
	 */
	public static void setListener(WeChatListener listener) {
		// Static, so every instance shares it until it is replaced; passing null restores the
		// no-listener auth path in onResp.
		WeChatAgentActivity.listener = listener;
	}

	/**
	 * Build wakeup Intent data (platform, openid and request result)
	 * for req instance
	 * @param req BaseReq instance
	 * @return init Intent instance
	 */
	private Intent getWakeupIntent(BaseReq req) {
		// Only ShowMessageFromWX and LaunchFromWX requests with a non-empty openid count as
		// success. A LaunchFromWX.Req with openId "o1" yields result 0 plus openid and platform
		// extras; any other request leaves THIRD_REQ_RESULT at -1 and adds nothing else.
		Log.d (LOG_TAG, "getWakeupIntent start");
		Intent intent = getIntent ();
		String openId = "";
		int result = MSDK_ERRORCODE_UNKNOWN;

		if (req instanceof ShowMessageFromWX.Req) {
			openId = ((ShowMessageFromWX.Req) req).openId;
		} else if (req instanceof LaunchFromWX.Req) {
			openId = ((LaunchFromWX.Req) req).openId;
		}

		if (null != openId && !openId.isEmpty()) {
			result = MSDK_ERRORCODE_SUCCESS;
			intent.putExtra (MSDK_WAKEUP_OPENID, req.openId);
			intent.putExtra (MSDK_WAKEUP_PLATFORM, MSDK_WECHAT_CHANNEL);
		}
		intent.putExtra ("THIRD_REQ_RESULT", result);
		return intent;
	}

	/**
	 * Build wakeup Intent data (platform, message ext and request result)
	 * for resp instance
	 * @param resp BaseResp instance
	 * @return init Intent instance
	 */
	private Intent getWakeupIntent(BaseResp resp) {
		// Always reports success (0) and the WeChat platform. extMsg is taken only from
		// mini-program responses; for any other response the ext extra is "".
		Log.d (LOG_TAG, "getWakeupIntent start");
		Intent intent = getIntent ();
		String appData = "";
		int result = MSDK_ERRORCODE_SUCCESS;

		if (resp instanceof WXLaunchMiniProgram.Resp) {
			appData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
		}

		intent.putExtra(MSDK_WAKEUP_PLATFORM, MSDK_WECHAT_CHANNEL);
		intent.putExtra("_wxobject_message_ext", appData);
		intent.putExtra ("THIRD_REQ_RESULT", result);
		return intent;
	}

	/**
	 * jump to game first launch Activity
	 */
	private void goBackToMainActivity(Activity activity, Intent fromWakeupIntent) {
		// A class name from meta-data takes priority. When it is empty the package launch Intent
		// is used, and if that is null the method returns without starting anything or calling
		// finish().
		String mainActivityClassName = readFromAppLN(activity, CUSTOM_MAIN_ACTIVITY, "");
		Log.d(LOG_TAG, "custom main activity : " + mainActivityClassName);

		Intent launchIntent = null;
		if (!mainActivityClassName.isEmpty()) {
			launchIntent = new Intent();
			launchIntent.setClassName(activity, mainActivityClassName);
		} else {
			launchIntent = activity.getPackageManager().getLaunchIntentForPackage(
					activity.getPackageName());
			if (null == launchIntent) {
				Log.e(LOG_TAG, "getLaunchIntentForPackage return null, please check AndroidManifest.xml!");
				return ;
			}
		}
		// setFlags replaces any flags the launcher Intent already had, and the reset flag is then
		// added on top.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// 0x00200000: FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
		launchIntent.addFlags(2097152);
		//launch game
		if (null != fromWakeupIntent) {
			// In every caller the wake-up Intent is the activity's current Intent, so all extras
			// delivered by WeChat are forwarded along with the ones added here.
			launchIntent.putExtras(fromWakeupIntent);
		}
		activity.startActivity(launchIntent);
		activity.finish();
	}

	/**
	 * Get correponding value of thekey with fault {@code def}
	 * from AndorodMainfest.xml
	 * @param context context instance
	 * @param key corresponding key
	 * @param def default value
	 * @return default value if key is not found, otherwise an appropriate value
	 */
	private String readFromAppLN(Context context, String key, String def) {
		// Returns def when the package manager is null, the package or meta-data is missing, the
		// key is absent, or either caught exception occurs.
		String msdkValue = def;

		PackageManager manager = context.getPackageManager();
		if (null != manager) {
			try {
				PackageItemInfo info = manager.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (null != info.metaData) {
					msdkValue = info.metaData.getString(key, msdkValue);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.d(LOG_TAG, e.getMessage());
			} catch (ClassCastException e) {
				Log.d(LOG_TAG, e.getMessage());
			}
		}
		return msdkValue;
	}

	/**
	 * Returns true only when all of these hold: the Intent has a _wxapi_baseresp_transaction
	 * starting with "gamestick_launch", the named package is installed, and the MD5 of its first
	 * signing certificate matches one of the two listed values. It then sends this app's package
	 * name to that package's action and finishes. Any exception, including the package not being
	 * installed, returns false so the normal WeChat handling runs.
	 */
	private boolean handleGameStickIntent(Intent data) {
		Log.d(LOG_TAG, "handleGameStickIntent start");
		try {
			if (data == null || data.getExtras() == null) {
				Log.d(LOG_TAG, "intent is null");
				return false;
			}
			String transactionData = data.getStringExtra("_wxapi_baseresp_transaction");
			Log.d(LOG_TAG, "WXEntryActivity _wxapi_baseresp_transaction:" + transactionData);
			if (transactionData == null || !transactionData.startsWith("gamestick_launch")) {
				Log.d(LOG_TAG, "transaction error");
				return false;
			}
			PackageInfo packageInfo = getPackageManager().getPackageInfo("com.syrotro.gamestick", PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);
			if (packageInfo != null && packageInfo.signatures.length > 0) {
				StringBuilder md5StringBuilder = new StringBuilder();
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.reset();
				byte[] raw = packageInfo.signatures[0].toByteArray();
				messageDigest.update(raw);
				byte[] messageDigestData = messageDigest.digest();
				for (int i = 0; i < messageDigestData.length; i++) {
					// Each byte is masked to 0–255 and padded to two hex digits, e.g. 0x0A becomes
					// "0a" rather than "a", so the 16-byte digest always gives 32 characters.
					String byteData = Integer.toHexString(0xFF & messageDigestData[i]);
					if (byteData.length() == 1) {
						md5StringBuilder.append("0").append(Integer.toHexString(0xFF & messageDigestData[i]));
					} else {
						md5StringBuilder.append(Integer.toHexString(0xFF & messageDigestData[i]));
					}
				}
				String strMD5 = md5StringBuilder.toString();
				Log.d(LOG_TAG, "certMd5 : " + strMD5);
				// The comparison ignores case because toHexString yields lowercase digits while
				// the constants are uppercase.
				if (!"7CC749CFC0FB5677E6ABA342EDBDBA5A".equalsIgnoreCase(strMD5) && !"00B1208638DE0FCD3E920886D658DAF6".equalsIgnoreCase(strMD5)) {
					return false;
				}
				Log.d(LOG_TAG, "certMd5 is match");
				Intent intent = new Intent();
				intent.setComponent(null);
				intent.setAction("com.syrotro.gamestick.wxtransactionac");
				intent.putExtra("AuthPackageName", getPackageName());
				intent.setPackage("com.syrotro.gamestick");
				// finish() follows at once, so no result is ever delivered back to this activity.
				startActivityForResult(intent, 1);
				finish();
				return true;
			}
			return false;
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage());
			return false;
		}
	}
}
