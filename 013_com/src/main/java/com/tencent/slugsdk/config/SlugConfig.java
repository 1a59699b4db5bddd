/*
 * Keeps one shared set of SDK settings in memory and mirrors a subset of them to a local JSON
 * file, so other code can read them with or without the instance. newSlugConfig must run first: it
 * builds the single instance, which loads the file into its fields, and until then getInstance
 * returns null. saveSharedConfig rewrites the whole file from the fields, and savePartSharedConfig
 * patches keys already in the file without touching the fields. The static getProcessValue methods
 * read one key straight from the file with a typed default, and getGameId falls back to one of
 * them.
 */
package com.tencent.slugsdk.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Slug配置项
 */
public class SlugConfig {
	
	private static final String TAG = "SlugConfig";
	/**
	 * Assigned only inside the constructor and never cleared, so after the first construction
	 * every later newSlugConfig call is a no-op, even if that first load failed.
	 */
	private static SlugConfig instance = null;
	
	public static final String CONFIG_URL = "https://app.ingame.qq.com/mini_program/api/v1/preload";
	public static final String LOCALCACHEDIR_NAME = "/ingameOfflinePackage";
	public static final String LOCALCONFIGJSON_NAME = "slugsdkconfig.json";
	public static final boolean layoutFullScreen = true;
	public static final boolean USE_HIPPY_SDK = false;		//是否使用hippy版本
	public static final boolean USE_HIPPY_DEBUG = false;	//是否使用hippy debug版本
	public static final boolean USE_VIDEO_SDK=true; //是否使用视频SDK
	public static final String BROADCAST_LOCAL_ACTION="broadcast.local.action";//slug模块广播通知
	
	/**
	 * Mutable static flag with no reads or writes in this class; any caller can change it at
	 * runtime.
	 */
	public static boolean isTest = false;
	
	public static final String SDK_VERSION = "SDK_VERSION";
	public String qImei;
	private Context ctx;
	private String gameId = ""; 
	private String openId = "";
	private String wxAppId;
	private String qqAppId;
	private String unityGameObjectName;
	private String unityMethodName;
	private int defaultOrientation = 1; //默认方向
	private int backgroundColor = SlugUtil.HextoColor("#FFFFFFFF");        //slug背景颜色-默认为白色
	private int defaultBackgroundColor = SlugUtil.HextoColor("#FFFFFFFF"); //默认白色
	private boolean finishShouldSendMsgToGame = false; //退出时是否通知游戏
	/**
	 * Runtime-only flag: it is not among the persisted keys, so it starts false in each new
	 * process.
	 */
	private boolean initedService = false;		//初始化Service
	private String videoAppKey; //视频功能key
	private int videoPlatForm;	//视频平台id
	private String videoStdFrom;//视频标准格式
	private String jumpClassName; //启动的activity
	
	private static final String COMMUNITYOFFLINECACHECORE = "CommunityOfflineCacheCore";

	
	//本地缓存字段
	private JSONObject pageRoute = null;
	/**
	 * These strings are both the JSON keys in the local file and the only fields that survive a
	 * restart; app ids, Unity names, colours, orientation, video and the remaining key fields live
	 * in memory only.
	 */
	private static final String KEY_GAMEID = "gameId";
	private static final String KEY_OPENID = "openId";
	private static final String KEY_WXINSTALLED = "wxInstalled";
	private static final String KEY_QQINSTALLED = "qqInstalled";
	private static final String KEY_ENABLECACHE = "enableCache";
	private static final String KEY_ENABLEREPORT = "enableReport";
	private static final String KEY_NEWVERSION = "newVersion";
	private static final String KEY_MAXAGE = "maxAge";
	private static final String KEY_PAGEROUTE = "pageRoute";
	private static final String KEY_LOGINPLATFORMTYPE = "loginPlatformType";
	private static final String KEY_ConfigDownLoadParseSuccess = "configDownLoadParseSuccess";
	
	/**
	 * Defaults to true, and getProcessValueBool uses the same default for the newVersion key, so
	 * the instance and the static reader agree when the file lacks it.
	 */
	private boolean isNewVersion = true;
	private boolean wxInstalled = false;
	private boolean qqInstalled = false;
	private boolean enableCache = false;
	private boolean enableReport = false;
	private int preloadMaxAge = 0;
	private int loginPlatformType = 0;
	private boolean configDownLoadParseSuccess = false;
	private String bliAppKey;
	private String bliAppSecret;
	
	/**
	 * Slug全局配置构造函数
	 */
	private SlugConfig(Context context) {
		try {
			ctx = context;
			// The instance is published before the file is read, so getInstance already returns
			// this object while loadSharedConfig is still filling its fields.
			instance = this;
			SlugLog.i(TAG, "start init SlugConfig");
			
			//从本地json读取slug配置信息
			loadSharedConfig();
			
			SlugLog.i(TAG, "end init SlugConfig");
		}catch(Exception e){
			SlugLog.e(TAG,e);
		}
	}
	
	/**
	 * 获取SlugConfig对象
	 * @return SlugConfig
	 */
	public static SlugConfig getInstance(){
		try {
			//单例尚未创建时可能为null
			if(instance == null){
				SlugLog.i(TAG, "getInstance: null");
			}
			return instance;
		} catch (Exception e) {
			SlugLog.e(TAG,e);
			return null;
		}
	}
	
	/**
	 * 创建slug全局参数
	 * @param context
	 * @return void
	 */
	public static void newSlugConfig(Context context){
		try {
			SlugLog.i(TAG, "newSlugConfig");
			if (instance == null) {
				SlugConfig slug = new SlugConfig(context);
			}
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
	}
	
	/**
	 * 从本地缓存加载SlugConfig信息
	 */
	public void loadSharedConfig() {
		try {
			SlugLog.i(TAG, "begin loadSharedConfig");
			try {
				SlugLog.i(TAG, "start load local config");
				// An empty or absent file leaves every field at its declared default.
				String localConfig = SlugUtil.readLocalFile(ctx, SlugConfig.LOCALCONFIGJSON_NAME);
				if (SlugUtil.strNotEmpty(localConfig)) {
					try {
						SlugLog.i(TAG, "localConfig:" + localConfig);
						JSONObject jsonConfig = new JSONObject(localConfig);

						// Each key is applied only if present, in this order; a wrong type throws
						// and skips the rest. Example: if maxAge holds "abc", the three booleans
						// before it are loaded, but openId, loginPlatformType, both install flags,
						// gameId and pageRoute keep their defaults.
						if (jsonConfig.has(KEY_ConfigDownLoadParseSuccess)) {
							configDownLoadParseSuccess = jsonConfig.getBoolean(KEY_ConfigDownLoadParseSuccess);
						}
						
						if (jsonConfig.has(KEY_ENABLECACHE)) {
							enableCache = jsonConfig.getBoolean(KEY_ENABLECACHE);
						}
						if (jsonConfig.has(KEY_ENABLEREPORT)) {
							enableReport = jsonConfig.getBoolean(KEY_ENABLEREPORT);
						}
						if (jsonConfig.has(KEY_NEWVERSION)) {
							isNewVersion = jsonConfig.getBoolean(KEY_NEWVERSION);
						}
						if (jsonConfig.has(KEY_MAXAGE)) {
							preloadMaxAge = jsonConfig.getInt(KEY_MAXAGE);
						}
						if (jsonConfig.has(KEY_OPENID)) {
							openId = jsonConfig.getString(KEY_OPENID);
						}
						if (jsonConfig.has(KEY_LOGINPLATFORMTYPE)) {
							loginPlatformType = jsonConfig.getInt(KEY_LOGINPLATFORMTYPE);
						}
						if (jsonConfig.has(KEY_WXINSTALLED)) {
							this.wxInstalled = jsonConfig.getBoolean(KEY_WXINSTALLED);
						}
						if (jsonConfig.has(KEY_QQINSTALLED)) {
							this.qqInstalled = jsonConfig.getBoolean(KEY_QQINSTALLED);
						}
						if (jsonConfig.has(KEY_GAMEID)) {
							gameId = jsonConfig.getString(KEY_GAMEID);
						}
						if (jsonConfig.has(KEY_PAGEROUTE)) {
							pageRoute = jsonConfig.getJSONObject(KEY_PAGEROUTE);
						}						

					} catch (Exception e) {
						SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
					}
				} else {
					SlugLog.i(TAG, "localConfig is null");
				}
			} catch (Exception e) {
				SlugLog.e(TAG,e);
			}

			SlugLog.i(TAG, "end loadSharedConfig");
		}catch(Exception e){
			SlugLog.e(TAG,e);
		}
	}

	/**
	 * 保存SlugConfig信息到本地缓存，整体覆盖文件内容
	 */
	public void saveSharedConfig() {
		try {
			SlugLog.i(TAG, "begin saveSharedConfig");
			try {
				SlugLog.i(TAG, "start write local config");

				// Builds a fresh object from the fields, so the write replaces the file and drops
				// any key not in this list.
				JSONObject localConfig = new JSONObject();
				localConfig.put(KEY_ConfigDownLoadParseSuccess,configDownLoadParseSuccess);
				localConfig.put(KEY_ENABLECACHE,enableCache);
				localConfig.put(KEY_ENABLEREPORT,enableReport);
				localConfig.put(KEY_NEWVERSION,isNewVersion);
				localConfig.put(KEY_MAXAGE,preloadMaxAge);
				localConfig.put(KEY_OPENID,openId);
				localConfig.put(KEY_LOGINPLATFORMTYPE,loginPlatformType);
				localConfig.put(KEY_WXINSTALLED,wxInstalled);
				localConfig.put(KEY_QQINSTALLED,qqInstalled);
				localConfig.put(KEY_GAMEID,gameId);
				// When pageRoute is null, JSONObject.put removes the key instead of writing it, so
				// the saved file then has no pageRoute entry and a later savePartSharedConfig
				// cannot add one.
				localConfig.put(KEY_PAGEROUTE, pageRoute);
				String strLocalConfig = localConfig.toString();
				SlugLog.i(TAG, "save local config:" + strLocalConfig);				
				SlugUtil.writeLocalFile(ctx,LOCALCONFIGJSON_NAME,strLocalConfig);

			} catch (Exception e) {
				SlugLog.e(TAG,e);
			}

			SlugLog.i(TAG, "end saveSharedConfig " + getInstance());
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
	}
	
	/**
	 * 部分更新slug缓存中的config信息
	 * @return void
	 */
	public void savePartSharedConfig(JSONObject fieldsValue){
		try {
			SlugLog.i(TAG, "start savePartSharedConfig");
			// Only the file is changed here; the matching in-memory fields keep their old values,
			// and a later saveSharedConfig writes those old values back over the patch.
			if(fieldsValue == null){
				SlugLog.e(TAG, "savePartSharedConfig error fieldsValue is null");
				return;
			}
			
			String localConfig = SlugUtil.readLocalFile(ctx, SlugConfig.LOCALCONFIGJSON_NAME);
			if (SlugUtil.strNotEmpty(localConfig)) {
				try {
					SlugLog.i(TAG, "localConfig:" + localConfig);
					
					//获取存在缓存里的数据
					JSONObject jsonConfig = new JSONObject(localConfig);
					//遍历需要更新的字段，
					Iterator iterator = fieldsValue.keys();
					while(iterator.hasNext()){
						String key = iterator.next().toString();
						
						// Keys absent from the file are logged and dropped. Example: file
						// {"gameId":"a","maxAge":0} patched with {"maxAge":60,"foo":1} becomes
						// {"gameId":"a","maxAge":60}.
						if(jsonConfig.has(key)){
							jsonConfig.put(key, fieldsValue.get(key));
						}else{
							SlugLog.e(TAG,"localConfig not have this field:"+key);
						}
					}
					
					//把更新过后的缓存日志覆写到本地
					SlugUtil.writeLocalFile(ctx,LOCALCONFIGJSON_NAME,jsonConfig.toString());
					
				} catch (Exception e) {
					SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
				}
			} else {
				// With no usable file, the full in-memory state is written instead and the
				// requested fields are not applied at all.
				saveSharedConfig();
			}
			
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
	}
	
	/**
	 * wxInstalled not found com.tencent.mm
	 * 手Q不需区分国内外，直接判断qq是否安装
	 */
	public void initMsdkInfo(){
		try {
			SlugLog.i(TAG, "begin initMsdkInfo");
			// Both flags start false and become true only if the package manager returns info for
			// the first hard-coded package name; an uninstalled package throws
			// NameNotFoundException, which is logged and leaves the flag false.
			boolean wxInstalled = false;
			boolean qqInstalled = false;
			try{
				PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				if(packageInfo != null){
					wxInstalled = true;
				}
				SlugLog.i(TAG, "wxInstalled:" + wxInstalled);
			}catch(PackageManager.NameNotFoundException e){
				SlugLog.e(TAG, "NameNotFoundException:" + e.getMessage());
			}catch(Exception e){
				SlugLog.e(TAG,e);
			}
			// Each flag is stored on the instance before the second check, so a failure looking up
			// the second package does not lose the first result.
			setWxInstalled(wxInstalled);
			try{
				PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
				if(packageInfo != null){
					qqInstalled = true;
				}
				SlugLog.i(TAG, "qqInstalled:" + qqInstalled);
			}catch(PackageManager.NameNotFoundException e){
				SlugLog.e(TAG, "NameNotFoundException:" + e.getMessage());
			}catch(Exception e){
				SlugLog.e(TAG,e);
			}
			setQqInstalled(qqInstalled);
			
			// Persists both flags together with every other saved field, overwriting the whole
			// file.
			saveSharedConfig();
			
			SlugLog.i(TAG,"end initMsdkInfo");
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
	}
	
	//=======================get set=========================
	 
	/**
	 * 获取gameId
	 * @return String
	 */
	public String getGameId(){
		try {
			SlugLog.i(TAG, "start getGameId");
			// When the field is empty, the value is read from the file on each call and not copied
			// into the field, so the field stays empty until setGameId runs.
			if(SlugUtil.strIsEmpty(gameId)){
				//单例中的GameId为空时，去缓存取GameId
				String gameIdFromSharedPreferences = SlugConfig.getProcessValueStr(ctx, KEY_GAMEID);
				if(!SlugUtil.strIsEmpty(gameIdFromSharedPreferences)){
					return gameIdFromSharedPreferences;
				}else{
					return "";
				}
			}else{
				return gameId;
			}
		} catch (Exception e) {
			SlugLog.e(TAG,e);
			// On any exception the raw field is returned, which may be empty.
			return gameId;
		}
	}
	
	/**
	 * Memory-only until saveSharedConfig runs; getGameId returns this value whenever it is not
	 * empty.
	 */
	public void setGameId(String str){
		gameId = str;
	}

	public String getOpenId() {
		return openId;
	}
	
	public void setOpenId(String str){
		openId = str;
	}
	
	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public void setQqAppId(String qqAppId) {
		this.qqAppId = qqAppId;
	}

	public boolean isWxInstalled(){
		return wxInstalled;
	}
	public void setWxInstalled(boolean bln){
		wxInstalled = bln;
	}
	
	public boolean isQqInstalled(){
		return qqInstalled;
	}
	public void setQqInstalled(boolean bln){
		qqInstalled = bln;
	}
	
	public boolean isEnableCache(){
		return enableCache;
	}
	public void setEnableCache(boolean bln){
		enableCache = bln;
	}
	
	public boolean isEnableReport(){
		return enableReport;
	}
	public void setEnableReport(boolean bln){
		enableReport = bln;
	}
	
	public boolean isNewVersionSDK(){
		return isNewVersion;
	}
	public void setIsNewVersion(boolean bln){
		isNewVersion = bln;
	}
	
	public int getPreloadMaxAge(){
		return preloadMaxAge;
	}
	public void setPreloadMaxAge(int mA){
		preloadMaxAge = mA;
	}
	
	public int getLoginPlatformType(){
		// Logs on every call; the value is 0 unless the file or setLoginPlatformType supplied one.
		SlugLog.i(TAG,"getLoginPlatformType:"+loginPlatformType);
		return loginPlatformType;
	}
	
	public void setLoginPlatformType(int type){
		loginPlatformType = type;
	}
	
	public String getJumpClassName(){
		return jumpClassName;
	}
	
	public void setJumpClassName(String className){
		jumpClassName = className;
	}
	
	public String getUnityGameObjectName(){
		return unityGameObjectName;
	}
	/**
	 * Only stores the name; the try block just logs, and the field is not persisted.
	 */
	public void setUnityGameObjectName(String className){
		try {
			SlugLog.i(TAG, "start setUnityGameObjectName");
			unityGameObjectName = className;
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
	}
	
	public String getUnityMethodName(){
		return unityMethodName;
	}
	public void setUnityMethodName(String className){
		try {
			SlugLog.i(TAG, "start setUnityMethodName");
			unityMethodName = className;
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
	}
	
	/**
	 * 获取默认方向
	 */
	public int getDefaultOrientation() {
		return defaultOrientation;
	}
	/**
	 * 设置默认方向
	 */
	public void setDefaultOrientation(int val) {
		defaultOrientation = val;
	}
	/**
	 * 获取activity的背景颜色
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}
	/**
	 * 设置activity的背景颜色
	 */
	public void setBackgroundColor(int val) {
		backgroundColor = val;
	}
	
	public int getDefaultBackgroundColor(){
		return defaultBackgroundColor;
	}
	
	public boolean getConfigDownloadParseSuccess(){
		return configDownLoadParseSuccess;
	}
	
	/**
	 * Setter name differs from its getter; both use the same persisted flag, which reaches the
	 * file only through saveSharedConfig or a partial save.
	 */
	public void setConfigDownLoadSuccess(boolean b){
		configDownLoadParseSuccess = b;
	}
	
	public boolean getInitedService(){
		return initedService;
	}
	
	public void setInitedService(boolean b){
		initedService = b;
	}
	
	public boolean getFinishShouldSendMsgToGame(){
		return finishShouldSendMsgToGame;
	}
	/**
	 * 设置退出后是否告诉游戏
	 * @param bln
	 */
	public void setFinishShouldSendMsgToGame(boolean bln){
		finishShouldSendMsgToGame = bln;
	}
	public String getVideoKey(){
		return videoAppKey;
	}
	public void setVideoKey(String str){
		videoAppKey = str;
	}
	
	public int getVideoPlatForm(){
		return videoPlatForm;
	}
	public void setVideoPlatForm(int pid){
		videoPlatForm = pid;
	}
	
	public String getVideoStdForm(){
		return videoStdFrom;
	}
	public void setVideoStdForm(String pid){
		videoStdFrom = pid;
	}
	
	public JSONObject getPageRoute() {
		return pageRoute;
	}
	/**
	 * Setting null and then calling saveSharedConfig removes the pageRoute key from the file.
	 */
	public void setPageRoute(JSONObject pageRoute) {
		this.pageRoute = pageRoute;
	}
	//=======================get set=========================
	
	/**
	 * 获取缓存某个Field的Bool值
	 * @param context
	 * @param field
	 * @return boolean
	 */
	public static boolean getProcessValueBool(Context context,String field){
		// newVersion is the only key whose fallback is true; any other key falls back to false.
		boolean defaultValue = "newVersion".equals(field);
		try {
			SlugLog.i(TAG, "start getProcessValueBool, field:"+field);
			if(SlugUtil.strIsEmpty(field)){
				return false;
			}
			
			String localConfig = SlugUtil.readLocalFile(context, SlugConfig.LOCALCONFIGJSON_NAME);
			if (SlugUtil.strNotEmpty(localConfig)) {
				try {
					SlugLog.i(TAG, "localConfig:" + localConfig);
					JSONObject jsonConfig = new JSONObject(localConfig);

					// Only a real JSON boolean counts. Example: {"enableCache":"true"} holds a
					// string, so the check fails and this returns false for enableCache.
					if (jsonConfig.has(field) && jsonConfig.get(field) instanceof Boolean) {
						return jsonConfig.getBoolean(field);
					}else{
						SlugLog.i(TAG, "getProcessValueBool " + field +" not exist or value is not Integer");
						if ("newVersion".equals(field)){
							return true;
						}else {
							return false;
						}
					}
				} catch (Exception e) {
					SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
					// A parse error in the file, a missing file or any other failure all yield the
					// same per-key default as a missing key.
					return defaultValue;
				}
			} else {
				SlugLog.i(TAG, "getProcessValueBool localconfig not exist");
				return defaultValue;
			}
		} catch (Exception e) {
			SlugLog.e(TAG,e);
			return defaultValue;
		}
	}
	
	/**
	 * 获取缓存中某个Field的Str值
	 * @param context
	 * @param field
	 * @return String
	 */
	public static String getProcessValueStr(Context context,String field){
		String value = "";
		try {
			SlugLog.i(TAG, "start getProcessValueStr, field:"+field);
			// An empty field name returns "" before the file is read.
			if(SlugUtil.strIsEmpty(field)){
				return "";
			}
			
			String localConfig = SlugUtil.readLocalFile(context, SlugConfig.LOCALCONFIGJSON_NAME);
			if (SlugUtil.strNotEmpty(localConfig)) {
				try {
					SlugLog.i(TAG, "localConfig:" + localConfig);
					JSONObject jsonConfig = new JSONObject(localConfig);

					// Only string values are returned. Example: {"gameId":123} stores a number, so
					// this returns "" even though the key exists.
					if (jsonConfig.has(field) && jsonConfig.get(field) instanceof String) {
						value = jsonConfig.getString(field);
					}else{
						SlugLog.i(TAG, "getProcessValueStr " + field +" not exist or value is not Integer");
					}
				} catch (Exception e) {
					SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
				}
			} else {
				SlugLog.i(TAG, "getProcessValueStr localconfig not exist");
			}
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
		return value;
	}
	
	/**
	 * 获取缓存中某个Field的Int值
	 * @param context
	 * @param field
	 * @return int
	 */
	public static int getProcessValueInt(Context context,String field){
		int value = 0;
		try {
			SlugLog.i(TAG, "start getProcessValueInt, field:"+field);
			if(SlugUtil.strIsEmpty(field)){
				return 0;
			}
			
			String localConfig = SlugUtil.readLocalFile(context, SlugConfig.LOCALCONFIGJSON_NAME);
			if (SlugUtil.strNotEmpty(localConfig)) {
				try {
					SlugLog.i(TAG, "localConfig:" + localConfig);
					JSONObject jsonConfig = new JSONObject(localConfig);

					// Only values parsed as Integer are returned. Example: {"maxAge":60} gives 60,
					// but 3000000000 parses as a Long and 1.5 as a Double, so both give 0.
					if (jsonConfig.has(field) && jsonConfig.get(field) instanceof Integer) {
						value = jsonConfig.getInt(field);
					}else{
						SlugLog.i(TAG, "getProcessValueInt " + field +" not exist or value is not Integer");
					}
				} catch (Exception e) {
					SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
				}
			} else {
				SlugLog.i(TAG, "getProcessValueInt localconfig not exist");
			}
		} catch (Exception e) {
			SlugLog.e(TAG,e);
		}
		// Missing file, missing key, wrong type and parse errors all return 0, so a stored 0
		// cannot be told apart from absence.
		return value;
	}

	public String getBliAppKey() {
		return bliAppKey;
	}

	/**
	 * Memory-only; it is not among the persisted keys.
	 */
	public void setBliAppKey(String bliAppKey) {
		this.bliAppKey = bliAppKey;
	}

	public String getBliAppSecret() {
		return bliAppSecret;
	}

	/**
	 * Memory-only, like the key above; neither is written to the local file.
	 */
	public void setBliAppSecret(String bliAppSecret) {
		this.bliAppSecret = bliAppSecret;
	}

	public String getSdkVersion() {
		return SlugConfig.SDK_VERSION;
	}

}
