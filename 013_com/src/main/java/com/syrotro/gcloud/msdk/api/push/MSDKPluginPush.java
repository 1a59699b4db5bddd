/*
 * Static entry points that forward push calls to a per-platform PushInterface plugin, chosen by a
 * platform string. Each call resolves the plugin on the calling thread: on first use it is loaded
 * by reflection and cached in pushPlugins. The call then posts the actual plugin method to the
 * main thread through ThreadUtils.runOnMainThread. None of these methods returns a result; the
 * requestID is passed through unchanged to the plugin. Errors in loading the plugin, and malformed
 * notification JSON, surface as exceptions from these methods.
 */
package com.syrotro.gcloud.msdk.api.push;

import com.syrotro.gcloud.msdk.core.push.PushInterface;
import com.syrotro.gcloud.msdk.tools.ThreadUtils;

import java.util.HashMap;

/**
 * Class: MSDK多平台推送服务
 */
@SuppressWarnings("unused")
public class MSDKPluginPush {
	/**
	 * Maps the exact platform string to its plugin instance, so each platform's class is built
	 * once and then reused. Entries are only ever added, never removed.
	 */
	private static HashMap<String, PushInterface> pushPlugins = new HashMap<String, PushInterface>();
	
	/**
	 * 动态加载对应的 java interface
	 * @param className 需要加载的class名称
	 */
	private static Object newInstance(String className) throws Exception {
		// getConstructor() finds only a public no-argument constructor. Reflection errors such as
		// ClassNotFoundException or NoSuchMethodException propagate as checked exceptions through
		// every public method below.
		return Class.forName(className).getConstructor().newInstance();
	}
	
	/**
	 * Builds the plugin on first use from the name pattern, so platform "Foo" loads
	 * com.syrotro.gcloud.msdk.pelronix.push.FooPush. The platform string must match the class name's
	 * case exactly.
	 */
	private static Object getPushInstance(String platform) throws Exception {
		PushInterface pi = pushPlugins.get(platform);
		if (null == pi) {
			// If the loaded class does not implement PushInterface, the cast throws before put
			// runs. Nothing is cached, so a later call tries the load again.
			pi = (PushInterface) newInstance(String.format("com.syrotro.gcloud.msdk.pelronix.push.%sPush", platform));
			pushPlugins.put(platform, pi);
		}
		return pi;
	}
	
	///////////////////////////////对外方法区域
	public static void registerPush(String platform, final String account, final String requestID) throws Exception {
		// The plugin is resolved before posting, on the caller's thread, so a missing plugin class
		// throws to the caller here rather than inside the Runnable.
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		// Parameters are final so the anonymous Runnable can capture them; the plugin method
		// itself is run through runOnMainThread.
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.registerPush(account, requestID);
			}
		});
	}

	public static void unregisterPush(String platform, final String requestID) throws Exception {
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.unregisterPush(requestID);
			}
		});
	}

	public static void setTag(String platform, final String tag, final String requestID) throws Exception {
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.setTag(tag, requestID);
			}
		});
	}

	public static void deleteTag(String platform, final String tag, final String requestID) throws Exception {
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.deleteTag(tag, requestID);
			}
		});
	}

	public static void addLocalNotification(String platform, String json, final String requestID) throws Exception {
		// The JSON is parsed before the plugin is looked up, so malformed input throws
		// JSONException and no plugin is loaded or cached for that call.
		final MSDKLocalNotification localNotification = new MSDKLocalNotification(json);
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.addLocalNotification(localNotification, requestID);
			}
		});
	}

	public static void clearLocalNotifications(String platform, final String requestID) throws Exception {
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.clearLocalNotifications(requestID);
			}
		});
	}

	public static void setAccount(String platform, final String account, final String requestID) throws Exception {
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.setAccount(account, requestID);
			}
		});
	}

	public static void deleteAccount(String platform, final String account, final String requestID) throws Exception {
		final PushInterface pushInterface = (PushInterface)getPushInstance(platform);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pushInterface.deleteAccount(account, requestID);
			}
		});
	}
}
