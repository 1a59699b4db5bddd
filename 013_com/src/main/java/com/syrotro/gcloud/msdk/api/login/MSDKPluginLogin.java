/*
 * Routes login, auto-login and logout requests to channel plugin objects created by reflection,
 * caching one instance per channel ID in a static map. Each call parses its JSON parameter string,
 * gets or creates the plugin, and then posts the plugin call to the main thread through
 * ThreadUtils. Parsing, loading and casting errors therefore reach the caller, while the plugin
 * call itself runs after the method has returned.
 */
package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.api.MSDKBaseParams;
import com.syrotro.gcloud.msdk.core.login.AutoLoginInterface;
import com.syrotro.gcloud.msdk.core.login.LoginInterface;
import com.syrotro.gcloud.msdk.tools.ThreadUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class MSDKPluginLogin {
	
	/**
	 * Keyed by channel ID. An instance keeps the seqID of the first request that created it, and
	 * later requests reuse it unchanged.
	 */
	private static HashMap<String, Object> loginPlugins = new HashMap<String, Object>();
	
	/**
	 * The class needs a public constructor taking one String. Lookup or construction failures
	 * propagate to the caller as exceptions.
	 */
	private static Object newInstance(String className, String seqID) throws Exception{
		Class t = Class.forName(className);
		Constructor c = t.getConstructor(new Class[]{String.class});
		return c.newInstance(new Object[]{seqID});
	}
	
	private static Object getLoginInstance(String channelID, String seqID) throws Exception{
		Object login = loginPlugins.get(channelID);
		if(login == null){
			// Channel "Foo" maps to class "com.syrotro.gcloud.msdk.pelronix.login.FooLogin".
			String loginClassName = String.format("com.syrotro.gcloud.msdk.pelronix.login.%sLogin", channelID);
			login = newInstance(loginClassName, seqID);
			// Cached only after construction succeeds, so a failed channel is retried on the next
			// call.
			loginPlugins.put(channelID, login);
		}
		return login;
	}
	
	public static void login(String channelID, String loginParam) throws Exception{
		final MSDKLoginParams mSDKLoginParams = new MSDKLoginParams(loginParam);
		final LoginInterface mLoginInterface = (LoginInterface)MSDKPluginLogin.getLoginInstance(channelID, mSDKLoginParams.seqID);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				mLoginInterface.login(mSDKLoginParams);
			}
		});
	}
	
	public static void autoLogin(String channelID, String loginParam) throws Exception{
		final MSDKLoginParams mSDKLoginParams = new MSDKLoginParams(loginParam);
		// The cached instance for a channel serves all three methods, so it must implement
		// AutoLoginInterface here or the cast throws ClassCastException.
		final AutoLoginInterface mAutoLoginInterface = (AutoLoginInterface)MSDKPluginLogin.getLoginInstance(channelID, mSDKLoginParams.seqID);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				mAutoLoginInterface.autoLogin(mSDKLoginParams);
			}
		});
	}
	
	public static void logout(String channelID, String logoutParam) throws Exception{
		// Logout parameters are parsed as MSDKBaseParams, not MSDKLoginParams.
		final MSDKBaseParams mMSDKBaseParams = new MSDKBaseParams(logoutParam);
		final LoginInterface mLoginInterface = (LoginInterface)MSDKPluginLogin.getLoginInstance(channelID, mMSDKBaseParams.seqID);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				mLoginInterface.logout(mMSDKBaseParams);
			}
		});
	}
}
