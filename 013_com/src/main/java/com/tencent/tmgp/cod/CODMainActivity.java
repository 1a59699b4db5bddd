/*
 * Hosts the game's Unity player and acts as the bridge between Android and the game scripts,
 * passing each lifecycle callback on to GCloudAppLifecycle, ScreenRecordAssistant and WXGameLive.
 * Public methods either return values read from the device straight away or post work to the
 * main-thread handler. Results travel back as UnityPlayer.UnitySendMessage calls to the GameClient
 * object. A Bluetooth LE gamepad is found by a timed scan, then bound through BluetoothLeService
 * and confirmed by a GATT broadcast. Screenshots are detected by MediaStore observers on a
 * background thread, which act only while m_ActivityInForeground is true. Every input dispatch is
 * dropped until InitInput sets bEnableInput.
 */
package com.tencent.tmgp.cod;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.android.hardware.hwtouchweight.TouchForceManager;
import com.huawei.android.util.NoExtAPIException;
import com.tencent.gcloud.plugin.GCloudAppLifecycle;
import com.tencent.tmgp.cod.gamepad.AxisEvent;
import com.tencent.tmgp.cod.gamepad.BLEHelper;
import com.tencent.tmgp.cod.gamepad.BluetoothLeService;
import com.tencent.tmgp.cod.gamepad.ButtonEvent;
import com.tencent.tmgp.cod.gamepad.CompositeButtonEvent;
import com.tencent.tmgp.cod.gamepad.GamePad;
import com.tencent.tmgp.cod.gamepad.GattAttributes;
import com.tencent.tmgp.cod.gamepad.IGamePadEventListener;
import com.tencent.tmgp.cod.gamepad.InputInterceptor;
import com.tencent.wx.gamelive.WXGameLive;
import com.tencent.wx.gamelive.WXGameLiveWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.dravovik.crashsight.crashreport.CrashReport;
import com.rallaria.pandora.srp.ScreenRecordAssistant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Extends UnityPlayerActivity, so mUnityPlayer and the base lifecycle handling come from the
 * parent class, and each override here calls super before or after its own steps in a deliberate
 * order.
 */
@SuppressLint("InlinedApi")
public class CODMainActivity extends UnityPlayerActivity {
	// 加载各个原生插件库
	static {
		// Runs once when the class is initialised, before any instance exists, and loads the
		// libraries in the order listed. loadPluginByReflection catches exceptions and only prints
		// them, so a library that throws does not stop the ones after it or the class from
		// loading.
		loadPluginByReflection("PluginCrosCurl");
		loadPluginByReflection("GPelroNix");
		loadPluginByReflection("MSDKPIXCore");
		loadPluginByReflection("TDataMaster");
		loadPluginByReflection("tgpa");
		loadPluginByReflection("gcloud");
		loadPluginByReflection("MSDKUnityAdapter");
		loadPluginByReflection("tersafe");
		loadPluginByReflection("apm");
		loadPluginByReflection("GemPlugin");
		loadPluginByReflection("HttpDnsPlugin");
		loadPluginByReflection("CrashSightPlugin");
	}

	/**
	 * Request code that RequestDynamicPermissions passes to ActivityCompat.requestPermissions.
	 * REQUEST_CODE_WRITE_SETTINGS further down also holds 100, but its result arrives through
	 * onActivityResult, not onRequestPermissionsResult.
	 */
	private final int PermissionRequestCode = 100;

	//---------------------------------多点触控相关---------------------------------------
    private boolean m_b3DTouchSupported = false;  //多点触控的标志变量

	//---------------------------------InputEnable Info---------------------------------------
	private boolean bEnableInput = false;  //使能输入标志

	//---------------------------------华为黑屏问题 Info---------------------------------------
	private boolean bNeedAvoidHuaweiBlackScreen = false;  //是否需要避免华为黑屏的问题
	/**
	 * Preference key read by CheckNeedAvoidHuaweiBlackScreen from the package's .v2.playerprefs
	 * file. When the key is absent, the default of true is used for matching devices.
	 */
	private final String mNeedAvoidHuaweiBlackScreen = "NeedAvoidHuaweiBlackScreen";
	/**
	 * Compared with startsWith against getDeviceName(), so case matters: a spelling of the same
	 * word with different letter case does not match.
	 */
	private final String HUAWEI = "HUAWEI";

	//---------------------------------手柄连接相关---------------------------------------
    private BluetoothAdapter m_BluetoothAdapter = null;  //系统蓝牙管理器
    /**
     * Set only by the scan callback once IsMatchDevice accepts a device. connectBleDevice and
     * onServiceConnected read its address, so they must run only after a match.
     */
    public BluetoothDevice m_BluetoothDevice = null;  //蓝牙设备
    /**
     * Non-null only from onServiceConnected until onServiceDisconnected or onDestroy clears it.
     * Every gamepad action checks it before use, because a scan can end without any service bound.
     */
    private BluetoothLeService m_BleService = null;  //蓝牙通信服务
    /**
     * Created lazily by getBleServiceConnection, so bindService and unbindService receive the same
     * object; unbinding needs the exact connection used to bind.
     */
    private ServiceConnection m_BleServiceConnection = null;  //蓝牙连接服务句柄
    /**
     * Created in onCreate with gamePadEventListener, then driven by onResume, onPause and
     * onDestroy, which call its matching methods.
     */
    private InputInterceptor m_InputInterceptor = null;  //手柄输入模块侦听器
    /**
     * Kept only when the device reports force-touch support; check3DTouchSupported sets it back to
     * null in every other case.
     */
    private TouchForceManager m_touchForceMgrForHW = null;  //多点触控在华为机型的操作句柄
    /**
     * Set true at the end of onServiceConnected and false on disconnect; onDestroy unbinds only
     * when it is true.
     */
    private boolean m_Bound = false;

	//-----------------------------------系统截屏相关-----------------------------------
	private final String[] KEYWORDS = {
			"screenshot", "screen_shot", "screen-shot", "screen shot",
			"screencapture", "screen_capture", "screen-capture", "screen capture",
			"screencap",
			"screen_cap", "screen-cap", "screen cap",
			"截屏",
			"Screenshots", "screenshots",
	};

	/**
	 * Columns that handleMediaContentChange reads back by name through getColumnIndex, so their
	 * order in this array does not matter.
	 */
	private final String[] MEDIA_PROJECTIONS = new String[] {
			Images.ImageColumns.DATA,
			Images.ImageColumns.DATE_TAKEN,
			Images.ImageColumns.WIDTH,
			Images.ImageColumns.HEIGHT,
	};

	/**
	 * Lowercased paths already reported as screenshots, used to report each file once;
	 * checkScreenShot trims it once it holds more than 10 entries.
	 */
	private final List<String> mHasCallbackPaths = new ArrayList<String>();
	/**
	 * Both observers are registered in onCreate on the background mHandler and unregistered and
	 * nulled in onDestroy.
	 */
	private ContentObserver mInternalObserver = null;
	private ContentObserver mExternalObserver = null;
	/**
	 * Background thread for the observers, so the MediaStore query in handleMediaContentChange
	 * runs off the main thread.
	 */
	private HandlerThread mHandlerThread = null;
	private Handler mHandler = null;
	private CmdBroadcastReceiver mCmdReceiver = null;
	/**
	 * Time the observers were registered; checkScreenShot rejects images taken before it, and
	 * onDestroy resets it to 0.
	 */
	private long mStartListenTime;
	/**
	 * Written on the main thread in onResume, onPause and onDestroy, and read by
	 * MediaContentObserver on the observer thread to skip changes while the activity is in the
	 * background.
	 */
	private boolean m_ActivityInForeground = true;

	private final String TAG = "CODM";

	// -----------------------------------模拟器相关--------------------------------------------
	private final String mQualityLevelParam = "QualityLevel";
	/**
	 * Intent extra keys read by initEmulatorParam; their values stay at 0 unless the launch intent
	 * carries extras.
	 */
	private final String mFrameRateLevelParam = "FrameRateLevel";
	private final String mResolutionHeightParam = "ResolutionHeight";
	private int mEmulatorQualityLevel;
	private int mEmulatorFrameRateLevel;
	private int mEmulatorResolutionHeight;
	/**
	 * Set by initCrashSightInternal, so forceInitCrashSight does nothing once either init path has
	 * run.
	 */
	private boolean m_CrashSightInited = false;

	//-----------------------------------加载页面相关-----------------------------------
	protected View loadingFrame;
	/**
	 * Created during field initialisation; the framework builds activities on the main thread, so
	 * every Runnable posted here runs on the UI thread.
	 */
	private Handler handler = new Handler();

	//-----------------------------------通知相关-----------------------------------
	// holds the information of upcoming user notifications
	ArrayList<NotificationInfo> upcomingNotifications = new ArrayList<NotificationInfo>();
	/**
	 * Static, so ids keep rising across activity instances within one process; each
	 * AddDelayedNotification call takes the current value and increments it.
	 */
	static int NotificationID = 0;

	//-----------------------------------分辨率相关-----------------------------------
	private int mWidth;
	private int mHeight;
	//-----------------------------------移植地图相关-----------------------------------
	static String blitFileName = "blit.txt";
	/**
	 * Preference key that CheckBlitType writes on every launch, as 1 when the device is in the
	 * list and 0 otherwise.
	 */
	static String blitKey = "AndroidBlitType";
	/**
	 * Subdirectory name used under both the external and the internal files directory when
	 * getConfigFile looks for blitFileName.
	 */
	static String ConfigDir = "Config";

	public CODMainActivity() {
		Log.i("TAG", "ApolloPluginMsdk Install Begin");
		Log.i("TAG", "ApolloPluginMsdk Install End");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Steps before super.onCreate (message hub, cutout mode, ConfigSetting, force-touch check)
		// run before the Unity player exists. Everything from the lifecycle observers onward runs
		// after it.
		Log.i(TAG, "onCreate");

		WeNZMessageHub.InitActivity(this);

		setFullScreen();

		Log.i(TAG, "Begin init ConfigSetting");
		ConfigSetting.InitActivity(this);

		Log.i(TAG, "check3DTouchSupported");
		check3DTouchSupported(); //判断设备是否支持多点触控

		// setShowWhenLocked exists only from API 27, so older devices skip it.
		if (android.os.Build.VERSION.SDK_INT >= 27) {
			setShowWhenLocked(true);
		}
		Log.i(TAG, "super.onCreate");
		super.onCreate(savedInstanceState);
		try {
			// reportFullyDrawn is called only on API 29 and later and can throw SecurityException
			// there, so the exception is caught and logged to keep onCreate running.
			if (Build.VERSION.SDK_INT >= 29) {
				reportFullyDrawn();
			}
		} catch (SecurityException e) {
			Log.e(TAG, "[Main Activity] Security exception when doing reportFullyDrawn()");
		}
		// Observers are registered by class name before onCreate is forwarded, so each one
		// receives this first callback.
		GCloudAppLifecycle.Instance.addObserverByName("com.tencent.gcloud.GCloudAppLifecycleListener");
		GCloudAppLifecycle.Instance.addObserverByName("com.tencent.tdm.gcloud.lifecycle.PluginReportLifecycle");
		GCloudAppLifecycle.Instance.addObserverByName("com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");
		GCloudAppLifecycle.Instance.onCreate(this, savedInstanceState);

		// 初始化手柄侦听
		m_InputInterceptor = new InputInterceptor(this, gamePadEventListener);

		// 隐藏系统状态栏
		HideSystemNavigation();

		// -----------------------------------系统截屏监听相关-----------------------------------
		mHandlerThread = new HandlerThread("Screenshot_Observer");
		// The thread must be started before getLooper, which returns null for a thread that is not
		// alive, leaving the Handler without a looper.
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());

		// Both internal and external image tables are watched with notifyForDescendants set to
		// false; each observer remembers its own URI, which it later queries.
		mInternalObserver = new MediaContentObserver(Images.Media.INTERNAL_CONTENT_URI, mHandler);
		mExternalObserver = new MediaContentObserver(Images.Media.EXTERNAL_CONTENT_URI, mHandler);
		this.getContentResolver().registerContentObserver(Images.Media.INTERNAL_CONTENT_URI,
														  false, mInternalObserver);
		this.getContentResolver().registerContentObserver(Images.Media.EXTERNAL_CONTENT_URI,
														  false, mExternalObserver);
		// Recorded after registration, so an image taken before the observers existed, such as an
		// older file appearing late in MediaStore, is not reported as a screenshot.
		mStartListenTime = System.currentTimeMillis();
		// ---------------------------------------------------------------------------------

		Log.i(TAG, "onCreate Ended");

		// 檢查是否要進行移植地圖優化
		CheckBlitType();

		// Read once here and used in onResume and onStop to show or hide the GL surface. It relies
		// on UnityPlayer.currentActivity being non-null, which is why it runs after
		// super.onCreate.
		bNeedAvoidHuaweiBlackScreen = CheckNeedAvoidHuaweiBlackScreen();

		Log.i(TAG, "onCreate NeedAvoidHuaweiBlackScreen " + bNeedAvoidHuaweiBlackScreen);

		ScreenRecordAssistant.initScreenRecord(this);

		// getExtras() returns null when the launch intent has no extras, and initEmulatorParam
		// then leaves all three emulator fields at 0.
		Bundle bundle = this.getIntent().getExtras();
		initEmulatorParam(bundle);

		initCrashSight();
		saveWidthHeight();
	}

	/**
	 * Initialises crash reporting only for users the message hub flags as targets. Everyone else
	 * stays uninitialised until forceInitCrashSight is called.
	 */
	private void initCrashSight() {
		if (!WeNZMessageHub.GetCrashSightIsTargetUser()) {
			return;
		}
		initCrashSightInternal();
	}

	/**
	 * Safe to call repeatedly, because m_CrashSightInited turns later calls into no-ops after the
	 * first successful init.
	 */
	public void forceInitCrashSight() {
		if(m_CrashSightInited)
			return;
		initCrashSightInternal();
	}

	private void initCrashSightInternal() {
		CrashReport.setServerUrl("https://android.crashsight.qq.com/rqd/pb/async");
		// Process.is64Bit exists only from API 23, so older devices count as 32-bit and get the
		// second app id.
		boolean is64bit = Build.VERSION.SDK_INT >= 23 ? android.os.Process.is64Bit(): false;
		if (is64bit == true) {
			CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_CRASHSIGHT_APP_ID_64", false, null);
		} else {
			CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_CRASHSIGHT_APP_ID", false, null);
		}
		m_CrashSightInited = true;
	}

	@TargetApi(28)
	private void setFullScreen() {
		// 全面屏以及刘海屏的手机大多数是Android9.0,在页面分配中可以影响到应用。
		// 故我们需要适配的是Android9.0。以便用到这类屏幕
		if (android.os.Build.VERSION.SDK_INT >= 28) {
			// Changes the cutout mode in the window attributes, then applies them with
			// setAttributes so the window uses the new value; the field exists only on API 28 and
			// later.
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = 1;
			this.getWindow().setAttributes(lp);
		}
		Log.i(TAG, "setFullScreen end");
	}

	/**
	 * Returns false straight away for devices whose display name lacks the HUAWEI prefix.
	 * Otherwise it returns the stored preference, which defaults to true, so matching devices hide
	 * and show the GL surface unless the key was written as false.
	 */
	private boolean CheckNeedAvoidHuaweiBlackScreen() {
		if (!getDeviceName().startsWith(HUAWEI))
		{
			return false;
		}
		boolean bNeedAvoidHuaweiBlackScreen = true;//默认其保存的值为true
		Activity activity = UnityPlayer.currentActivity; //直接使用这种方法拿到Activity
		Context context = activity.getApplicationContext();
		String packageName = context.getPackageName();
		// Same preferences file that CheckBlitType writes, named after the package with the
		// .v2.playerprefs suffix.
		SharedPreferences prefs = context.getSharedPreferences(packageName + ".v2.playerprefs", Context.MODE_PRIVATE);
		bNeedAvoidHuaweiBlackScreen = prefs.getBoolean(mNeedAvoidHuaweiBlackScreen, bNeedAvoidHuaweiBlackScreen);

		return bNeedAvoidHuaweiBlackScreen;
	}

	/**
	 * Writes AndroidBlitType as 1 when any line of the blit list is a prefix of getDeviceName(),
	 * and as 0 otherwise. For example, device "Foo Bar 2" with list line "Foo Bar" gives 1. An
	 * empty line matches every device, because startsWith("") is always true.
	 */
	protected void CheckBlitType() {
		String deviceName = getDeviceName();				
		Log.i(TAG, "DeviceName: " + deviceName);		
				
		HashSet<String> whiteList = readBlitSet();		
		int blitType = 0;		
				
		Activity activity = UnityPlayer.currentActivity; //直接使用这种方法拿到Activity				
		Context context = activity.getApplicationContext();				
		String packageName = context.getPackageName();				
		SharedPreferences prefs = context.getSharedPreferences(packageName + ".v2.playerprefs", Context.MODE_PRIVATE);		
				
		Boolean found = false;
		// readBlitSet returns null when no file or asset could be read, which leaves found false
		// and stores 0.
		if (whiteList != null) {				
			for (String device : whiteList) {				
				if (deviceName.startsWith(device)) {				
					found = true;
				}				
			}
		}

		if (found) {				
			blitType = 1;				
		}

		// Both branches store the value with commit, which writes synchronously, so the preference
		// is on disk before onCreate continues.
		if (blitType == 1) {				
			prefs.edit().putInt(blitKey, blitType).commit();
			Log.i(TAG, "AndroidBlitType=1");
		}
		else {
			prefs.edit().putInt(blitKey, blitType).commit();
			Log.i(TAG, "AndroidBlitType=0");
		}
	}

	/**		
	* 获取手机型号信息		
	* @return	String 手机型号信息		
	*/		
	public String getDeviceName() {				
		// If the model already starts with the manufacturer it is returned alone, otherwise the
		// two are joined. Manufacturer "foo" with model "foo X" gives "Foo X"; with model "X10" it
		// gives "Foo X10".
		String manufacturer = Build.MANUFACTURER;				
		String model = Build.MODEL;				
		if (model.startsWith(manufacturer)) {				
			return capitalize(model);				
		} else {				
			return capitalize(manufacturer) + " " + model;				
		}				
	}
	/**		
	* 自定义修改首字母大小写		
	*/		
	private String capitalize(String s) {				
		// Null or empty input gives "", so callers never receive null.
		if (s == null || s.length() == 0) {				
			return "";				
		}				
		// Only the first character changes; an already uppercase or non-letter first character
		// returns the string unchanged.
		char first = s.charAt(0);				
		if (Character.isUpperCase(first)) {				
			return s;				
		} else {				
			return Character.toUpperCase(first) + s.substring(1);				
		}				
	}

	/**
	 * Reads from the config file if getConfigFile finds one, otherwise from the bundled asset of
	 * the same name. Any exception, including a missing asset, is printed and turns into a null
	 * result.
	 */
	private HashSet<String> readBlitSet() {
		try {
			File configFile = getConfigFile();
			InputStream streamToRead;
			if (configFile != null) {
				streamToRead = new FileInputStream(configFile);
			}
			else {
				Log.i(TAG, "getAssets openBlitFile");
				streamToRead = getAssets().open(blitFileName);
			}
			HashSet<String> set = readSetFromStream(streamToRead);
			streamToRead.close();

			return set;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Each line becomes one entry, blank lines included. Duplicate lines collapse in the set, and
	 * the reader uses the platform default charset.
	 */
	private HashSet<String> readSetFromStream(InputStream stream) throws Exception {
		HashSet<String> set = new HashSet<String>();
		InputStreamReader streamReader = new InputStreamReader(stream);
		BufferedReader reader = new BufferedReader(streamReader);
		String line = null;
		while ((line = reader.readLine()) != null) {
			set.add(line);
		}
		return set;
	}

	/**
	 * Search order is the external files directory (only when external storage is mounted), then
	 * the internal files directory, each under ConfigDir. Null means neither holds the file, and
	 * the caller then falls back to the asset.
	 */
	private File getConfigFile() {
		String stage = Environment.getExternalStorageState();
		Activity activity = UnityPlayer.currentActivity; //直接使用这种方法拿到Activity
		Context context = activity.getApplicationContext();
		File f;
		if(Environment.MEDIA_MOUNTED.equals(stage)) {
			String dir = context.getExternalFilesDir(ConfigDir).getAbsolutePath();
			f = new File(dir, blitFileName);
			Log.i(TAG, dir);
			if (f.exists()) return f;
		}
		// Reached when external storage is not mounted or the external copy is missing, so an
		// internal file is used only when no external one exists.
		String dir = context.getFilesDir() + File.separator + ConfigDir;
		f = new File(dir, blitFileName);
		Log.i(TAG, dir);
		if (f.exists()) return f;
		return null;
	}

	/**
	 * A missing key uses its default (0, 0 and 720), but a null bundle leaves all three fields at
	 * Java's 0, including the resolution height.
	 */
	private void initEmulatorParam(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		mEmulatorQualityLevel = bundle.getInt(mQualityLevelParam, 0);
		mEmulatorFrameRateLevel = bundle.getInt(mFrameRateLevelParam, 0);
		mEmulatorResolutionHeight = bundle.getInt(mResolutionHeightParam, 720);
	}

	public int GetEmulatorQualityLevel() { return mEmulatorQualityLevel; }

	public int GetEmulatorFrameRateLevel() { return mEmulatorFrameRateLevel; }

	public int GetEmulatorResolutionHeight() { return mEmulatorResolutionHeight; }

	/**
	 * The base class and the Unity player both get the focus change. Immersive mode is reapplied
	 * because the system may show the bars again while focus is lost.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged " + hasFocus);
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		HideSystemNavigation();
		ScreenRecordAssistant.onRecorderTrigger(hasFocus);
		WXGameLiveWrapper.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 针对4.4及以上的版本，设置隐藏导航栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void HideSystemNavigation() {
		// Hides both navigation and status bars with sticky immersive mode, so the bars return
		// only briefly after a swipe; the layout flags keep the content full size under them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = getWindow().getDecorView();
			int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOption);
		}
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "onResume");

		// On matching devices the GL surface is made visible before super.onResume, undoing the
		// GONE set in onStop so the player resumes onto a visible surface.
		try {
			if (bNeedAvoidHuaweiBlackScreen) {
				SurfaceView sf = mUnityPlayer.getGlView();
				if (sf != null) {
					sf.setVisibility(View.VISIBLE);
					Log.i(TAG, "onResume sf VISIBLE");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
		GCloudAppLifecycle.Instance.onResume();
		// Lets the screenshot observers report again after onPause disabled them.
		m_ActivityInForeground = true;

		m_InputInterceptor.onResume();

		// Registers the GATT receiver guarded by its flag; onPause removes it, so gamepad
		// broadcasts are handled only while resumed.
		RegisterGattUpdateReceiver();

		HideSystemNavigation();

		WXGameLive.sharedInstance().onResume();
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "onPause");
		// Clears the foreground flag and prunes past notifications before the other SDKs are
		// paused.
		super.onPause();
		m_ActivityInForeground = false;
		CommitAllNotification();
		m_InputInterceptor.OnPause();
		UnRegisterGattUpdateReceiver();
		GCloudAppLifecycle.Instance.onPause();

		WXGameLive.sharedInstance().onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		GCloudAppLifecycle.Instance.onRestart();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy");
		// Unregistering the GATT receiver again is harmless, because its flag makes the second
		// call a no-op; without the flag, unregisterReceiver would throw for a receiver that is
		// not registered.
		super.onDestroy();
		GCloudAppLifecycle.Instance.onDestroy();
		m_InputInterceptor.OnDestory();

		// 接收器在 onPause 中通常已注销，这里只在仍注册时注销
		UnRegisterGattUpdateReceiver();

		// Unbinds only when onServiceConnected completed; m_BleService is cleared either way.
		if (m_Bound)
			unbindService(getBleServiceConnection());
		m_BleService = null;

		m_ActivityInForeground = false;

		// Each observer is unregistered in its own try block, so a failure on one still lets the
		// other be removed.
		if (mInternalObserver != null) {
			try {
				this.getContentResolver().unregisterContentObserver(mInternalObserver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mInternalObserver = null;
		}
		if (mExternalObserver != null) {
			try {
				this.getContentResolver().unregisterContentObserver(mExternalObserver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mExternalObserver = null;
		}
		mStartListenTime = 0;

		WXGameLive.sharedInstance().onDestroy();
	}



	@Override
	protected void onStop() {
		Log.i(TAG, "onStop");
		// Mirrors onResume: on matching devices the GL surface is set GONE before super.onStop.
		try {
			if (bNeedAvoidHuaweiBlackScreen) {
				SurfaceView sf = mUnityPlayer.getGlView();
				if (sf != null) {
					sf.setVisibility(View.GONE);
					Log.i(TAG, "onStop sf GONE");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
		GCloudAppLifecycle.Instance.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
		GCloudAppLifecycle.Instance.onStart();
	}

	
	
	/**
	 * Posts to the main handler because views may only be changed on the UI thread. The first call
	 * inflates and adds the overlay; later calls only make it visible again and restart the
	 * animation.
	 */
	public void showLoadingAnim() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadingFrame == null) {
					Log.i(TAG, "ShowLoadingAnim 1");
					LayoutInflater inflater = LayoutInflater.from(UnityPlayer.currentActivity);
					// The layout and image ids are looked up by name at runtime, so renaming
					// either resource fails only when this runs, since getIdentifier returns 0 for
					// a missing name.
					int resId = getResources().getIdentifier("loading_frame", "layout", getPackageName());
					loadingFrame = inflater.inflate(resId, null);
					Log.i(TAG, "ShowLoadingAnim 2");
					// Added over the whole Unity player view with MATCH_PARENT in both directions,
					// so it covers the game until hidden.
					mUnityPlayer.addView(loadingFrame, new ViewGroup.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
					Log.i(TAG, "ShowLoadingAnim 3");
					getLoadingAnim().start();
					Log.i(TAG, "ShowLoadingAnim 4");
				}
				else {
					Log.i(TAG, "ShowLoadingAnim 5");
					loadingFrame.setVisibility(View.VISIBLE);
					getLoadingAnim().start();
					Log.i(TAG, "ShowLoadingAnim 6");
				}
			}
		});
	}

	/**
	 * A one-way switch: nothing in this class sets bEnableInput back to false, so input stays
	 * enabled once this is called.
	 */
	public void InitInput() {
		bEnableInput = true;
	}
	
	/**
	 * Returns null when no overlay exists; otherwise casts the image's background, which requires
	 * the layout to give loadingImg an AnimationDrawable background.
	 */
	private AnimationDrawable getLoadingAnim() {
		AnimationDrawable animDrawable = null;

		if (loadingFrame != null) {
			int resId = getResources().getIdentifier("loadingImg", "id", getPackageName());
			ImageView imageView = (ImageView) loadingFrame.findViewById(resId);
			animDrawable = (AnimationDrawable) imageView.getBackground();
		}
		
		return animDrawable;
	}

	/**
	 * Removes the overlay and nulls it, so the next showLoadingAnim inflates a fresh one rather
	 * than reusing it.
	 */
	public void hideLoadingAnim() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "hideLoadingAnim 1");
				if (loadingFrame != null) {
					getLoadingAnim().stop();
					loadingFrame.setVisibility(View.GONE);
					mUnityPlayer.removeView(loadingFrame);
					loadingFrame = null;
					Log.i(TAG, "hideLoadingAnim 2");
				}
			}
		});
	}

	/**
	 * Runs the copy on the main thread through handler, so a large video blocks the UI for the
	 * length of the copy.
	 */
	public void saveVideoIntoAlbum(final String filepath) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				doSaveVideo(filepath);
			}
		});
	}

	/**
	 * Copies the file at path into MediaStore video under DCIM/codm, named from the current time.
	 * Success is reported as SaveMediaAlbum_YES only from the media scan callback; any exception
	 * reports SaveMediaAlbum_NO after deleting the inserted row.
	 */
	protected void doSaveVideo(String path) {
		File tempFile = new File(path);
		File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File videoDir = new File(externalDir, "codm");

		Context context = this.getApplicationContext();
		// The name has second resolution, so saves in the same second produce the same name.
		String dateString = DateFormat.format("yyyy-MM-dd_HH:mm:ss", new java.util.Date()).toString();

		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.TITLE, String.format("codm_%s", dateString));
		values.put(MediaStore.Video.Media.DISPLAY_NAME,  String.format("codm_%s", dateString));
		values.put(MediaStore.Video.Media.DESCRIPTION, "codm share video");
		values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

		// Before API 29 the absolute target path is written into the DATA column; from API 29 the
		// provider places the file through RELATIVE_PATH instead.
		if (android.os.Build.VERSION.SDK_INT < 29) {
			String filename = String.format("codm_%s.mp4", dateString);
			File file = new File(videoDir, filename); // real file location	
			values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
		} else {
			values.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/codm");
		}

		ContentResolver resolver = context.getContentResolver();
		Uri uri = null;

		try {
			// Creates the folder first so the pre-29 DATA path points into an existing directory.
			videoDir.mkdirs();
			uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream output = null;
			if (uri != null) {
				output = resolver.openOutputStream(uri);
			}
			if (output != null) {	
				Files.copy(tempFile.toPath(), output);
				output.flush();
				output.close();
			}
			
			MediaScannerConnection.scanFile(this, new String[] { uri.toString() }, null,							
			new MediaScannerConnection.OnScanCompletedListener() {							
				public void onScanCompleted(String path, Uri uri) {	
									
					Log.i(TAG, "Scanned " + path + ":");	
					Log.i(TAG, "-> uri=" + uri);							
					UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "SaveMediaAlbum_YES");								
				}							
			});	
		} catch (Exception e) {
			// Deleting the row keeps a half-written entry out of the gallery when the copy or scan
			// setup throws.
			Log.e(TAG, "Failed to insert video file", e);
			if (uri != null) {
				resolver.delete(uri, null, null);
			}
			UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "SaveMediaAlbum_NO");
		}
	}

	/**
	 * Posts to the main handler, so the write and the MediaStore insert run on the UI thread.
	 */
	public void saveImageIntoAlbum(final byte[] data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				doSaveImage(data);
			}
		});
	}

	// 将图片数据保存到相册，结果通知给 Unity
	protected void doSaveImage(byte[] data) {
		// Before API 29 the bytes go straight into a file under Pictures/codm, which is then
		// scanned; Screenshot_YES is sent from the scan callback and Screenshot_NO on IOException.
		if (android.os.Build.VERSION.SDK_INT < 29) {
			File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File pictureDir = new File(externalDir, "codm");
			String dateString = DateFormat.format("yyyy-MM-dd_HH:mm:ss", new java.util.Date()).toString();
			String filename = String.format("codm_%s.png", dateString);
			File file = new File(pictureDir, filename); // real file location
			try {
				pictureDir.mkdirs();
				OutputStream output = new FileOutputStream(file);
				output.write(data);
				output.close();
				MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.i(TAG, "Scanned " + path + ":");
						Log.i(TAG, "-> uri=" + uri);
						UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "Screenshot_YES");
					}
				});
			} catch (IOException e) {
				Log.w(TAG, "Error saving image: " + file, e);
				UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "Screenshot_NO");
			}
		} else {
			// From API 29 a MediaStore row is inserted under Pictures/ and the bytes written
			// through its stream; on any exception the row is deleted and Screenshot_NO sent.
			Context context = getApplicationContext();
			String dateString = DateFormat.format("yyyy-MM-dd_HH:mm:ss", new java.util.Date()).toString();
			ContentValues values = new ContentValues();
			// fill some {key: value} info
			values.put(MediaStore.Images.Media.DISPLAY_NAME, String.format("codm_%s", dateString));
			values.put(MediaStore.Images.Media.DESCRIPTION, "codm share pictures");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

			// In android 10, you have to specify the relative path of storage.
			values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");

			ContentResolver resolver = context.getContentResolver();
			Uri uri = null;

			try {
				uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				OutputStream output = null;
				if (uri != null) {
					output = resolver.openOutputStream(uri);
				}
				if (output != null) {
					output.write(data, 0, data.length);
					output.flush();
					output.close();
				}
				MediaScannerConnection.scanFile(this, new String[] { uri.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.i(TAG, "Scanned " + path + ":");
						Log.i(TAG, "-> uri=" + uri);
						UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "Screenshot_YES");
					}
				});
			} catch (Exception e) {
				Log.e(TAG, "Failed to insert media file", e);
				if (uri != null) {
					resolver.delete(uri, null, null);
				}
				UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "Screenshot_NO");
			}
		}
	}

	/**
	 * Reads the system brightness setting and returns 0 when it cannot be read.
	 */
	public int getScreenBrightness() {
		ContentResolver cr = getContentResolver();
		// 得到当前亮度值
		int brightness = 0;
		try {
			brightness = Settings.System.getInt(cr, "screen_brightness");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return brightness;
	}

	public void setBrightness(int brightness) {
		// 屏幕亮度0~255
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Maps 0–255 onto the window's 0–1 range; for example 128 × (1/255) ≈ 0.502. This changes
		// only this window's brightness, not the system setting.
		lp.screenBrightness = (Float.valueOf(brightness)) * (1f / 255f);
		Log.d(TAG, "set  lp.screenBrightness == " + lp.screenBrightness);
		getWindow().setAttributes(lp); // 设置window
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to all three SDKs, which pick out their own request codes.
		Log.i(TAG, Integer.toString(resultCode));
		super.onActivityResult(requestCode, resultCode, data);
		GCloudAppLifecycle.Instance.onActivityResult(requestCode, resultCode, data);
		ScreenRecordAssistant.onActivityResult(requestCode, resultCode, data);
		WXGameLive.sharedInstance().onActivityResult(requestCode, resultCode, data);
	}

	// this function is called after the onResume function of the Activity.
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs after onResume completes, so the recorder is triggered once the activity is fully
		// resumed.
		Log.i(TAG, "onPostResume");
		ScreenRecordAssistant.onRecorderTrigger(true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		GCloudAppLifecycle.Instance.onRequestPermissionsResult(requestCode, permissions,
		grantResults);

		ScreenRecordAssistant.onRequestPermissionsResult(requestCode, permissions, grantResults);
		WXGameLive.sharedInstance().onRequestPermissionsResult(requestCode, permissions,
		grantResults);

		// 发送权限请求结果给unity
		if (permissions != null) {
			if (permissions.length > 0) {
				for (int i = 0; i < permissions.length; i++) {
					UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
					"PermissionsResult_" + permissions[i] + "_" +
					grantResults[i]);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
		super.onNewIntent(intent);
		GCloudAppLifecycle.Instance.onNewIntent(intent);
	}

	// 屏幕旋转时保持横屏，并把新的分辨率通知给 Unity
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i(TAG, "New Orientation Landscape");
		} else {
			Log.i(TAG, "New Orientation Portrait");
		}

		// Called before super.onConfigurationChanged, so any layout change applies before the base
		// class handles the new configuration.
		setLayoutParams();

		super.onConfigurationChanged(newConfig);

		Log.i(TAG, String.format("super.onConfigurationChanged end newconfig w=%d, h=%d, ori=%d", newConfig.screenWidthDp, newConfig.screenHeightDp, newConfig.orientation));

		// Requests landscape after every change, so a rotation into portrait is turned back.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Log.i(TAG, "setRequestedOrientation end");

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Reports the current pixel size as width_height, for example "2400_1080", after the
		// orientation request.
		UnityPlayer.UnitySendMessage("GameClient", "UpdateResolution", dm.widthPixels + "_" + dm.heightPixels);

		Log.i(TAG, String.format("call cs UpdateResolution end w=%d,h=%d", dm.widthPixels, dm.heightPixels));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int code = event.getKeyCode();
		// Volume keys pass through even while input is disabled, so the user can change volume
		// during loading.
		if (code == KeyEvent.KEYCODE_VOLUME_DOWN || code == KeyEvent.KEYCODE_VOLUME_UP) {
			return super.dispatchKeyEvent(event);
		}

		// Returning true marks the event consumed, so nothing below sees keys until InitInput
		// runs.
		if (!bEnableInput)
			return true;

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Force data is sent before the bEnableInput check, so it reaches the game even while
		// normal touch dispatch is still blocked.
		if (m_b3DTouchSupported) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
			|| action == MotionEvent.ACTION_MOVE) {
				float touchForceValue = event.getPressure();
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();

				// Produces a message like TouchInput_Update3DTouchInfo_540_1200_0.50, with screen
				// coordinates truncated to whole pixels and pressure to two decimals.
				UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
				"TouchInput_Update3DTouchInfo_" + Integer.toString(rawX) + "_" +
				Integer.toString(rawY) + "_" + String.format("%.2f", touchForceValue));
			}
		}

		if (!bEnableInput)
			return true;

		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) { return super.onTouchEvent(event); }

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// Each of these dispatch overrides swallows its event by returning true until InitInput
		// enables input.
		if (!bEnableInput)
			return true;

		return super.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		if (!bEnableInput)
			return true;

		return super.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean
	dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent event) {
		if (!bEnableInput)
			return true;

		return super.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(android.view.MotionEvent event) {
		if (!bEnableInput)
			return true;

		return super.dispatchTrackballEvent(event);
	}

	//-----------------------------------------------------------------------------------------------------------------------
	public String GetNetworkOperatorName() {
		// Returns the operator name reported by TelephonyManager, or the literal fallback when the
		// service is unavailable.
		Context context = getApplicationContext();
		TelephonyManager tm =
		(TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);

		if (tm != null) {
			return tm.getNetworkOperatorName();
		}

		return "Unkwnown";
	}
	//-----------------------------------------------------------------------------------------------------------------------
	// -1: 未知
	// 1: WIFI
	// 4: 移动网络
	public int GetNetworkType() {
		Context context = getApplicationContext();

		ConnectivityManager connectivityManager =
		(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns 1 for a connected network typed WIFI, 4 for MOBILE, and -1 when nothing is
		// connected or the type is anything else, such as ethernet.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			String mobileType = info.getTypeName();
			if (mobileType.equalsIgnoreCase("WIFI")) {
				return 1;
			} else if (mobileType.equalsIgnoreCase("MOBILE")) {
				return 4;
			}
		}

		return -1;
	}

	public String GetDeviceInfo() {
		// Joins Build fields with single spaces in a fixed order (DEVICE appears first and again
		// fifth), skipping null fields; the result is never null.
		String typeInfo = "";
		if (android.os.Build.DEVICE != null) {
			typeInfo += android.os.Build.DEVICE;
		}
		if (android.os.Build.DISPLAY != null) {
			typeInfo += (" " + android.os.Build.DISPLAY);
		}
		if (android.os.Build.ID != null) {
			typeInfo += (" " + android.os.Build.ID);
		}
		if (android.os.Build.PRODUCT != null) {
			typeInfo += (" " + android.os.Build.PRODUCT);
		}
		if (android.os.Build.DEVICE != null) {
			typeInfo += (" " + android.os.Build.DEVICE);
		}
		if (android.os.Build.BOARD != null) {
			typeInfo += (" " + android.os.Build.BOARD);
		}
		if (android.os.Build.MANUFACTURER != null) {
			typeInfo += (" " + android.os.Build.MANUFACTURER);
		}
		if (android.os.Build.HARDWARE != null) {
			typeInfo += (" " + android.os.Build.HARDWARE);
		}
		if (android.os.Build.TAGS != null) {
			typeInfo += (" " + android.os.Build.TAGS);
		}
		if (android.os.Build.BRAND != null) {
			typeInfo += (" " + android.os.Build.BRAND);
		}
		return typeInfo;
	}

	//
	// notification
	//
	// add a user notification, delayInSeconds is time to wait for the notification, it returns an
	// unique id of the notification
	public int AddDelayedNotification(String txt, int delayInSeconds) {
		Log.i(TAG, String.format("Entering CODMainActivity.AddDelayedNotification(%d)...", delayInSeconds));
		Log.i(TAG, "AddDelayedNotification.");
		
		Date date = new Date();
		// The 1000L literal makes the multiplication long; an int product would overflow for
		// delays above 2,147,483 seconds.
		long delayInMilliseconds = delayInSeconds * 1000L;
		long timeMilliSeconds = date.getTime() + delayInMilliseconds;
		date.setTime(timeMilliSeconds);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		NotificationInfo nInfo = new NotificationInfo();
		nInfo.txt = txt;
		// Date is formatted as yyyyMMdd in the default time zone. Hour and minute are not
		// zero-padded, so 09:05 is stored as "9" and "5".
		nInfo.date = sdf.format(date);
		nInfo.hour = String.valueOf(date.getHours());
		nInfo.min = String.valueOf(date.getMinutes());
		// The returned id is only a handle for this list; nothing in this class removes an entry
		// by id.
		nInfo.id = NotificationID++;
		nInfo.timeToNotify = timeMilliSeconds;
		upcomingNotifications.add(nInfo);
		Log.i(TAG, "Add notification with text:" + nInfo.txt + ", date:" + nInfo.date + ", hour:" + nInfo.hour + ", min:" + nInfo.min);

		return nInfo.id;
	}

	public int GetBatteryLevelInPercentage() {
		Log.i(TAG, "GetBatteryLevelInPercentage...");

		int batteryLevel = 0;
		try {
			// Registering a null receiver for the sticky battery broadcast returns its last Intent
			// without keeping any registration.
			Intent batteryStatus = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));		
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 1);		
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 1);		
			// Level divided by scale, scaled to a percent and truncated: level 45 of scale 100
			// gives 45, and 3 of 4 gives 75. If the call throws, the result stays 0.
			float batteryPct = (float) level / (float) scale;		
			batteryLevel = (int)(batteryPct * 100);

			Log.i(TAG, "GetBatteryLevelInPercentage, level:" + level + ", scale:" + scale);
		} catch(Exception e) {
			Log.i(TAG, "Error GetBatteryLevelInPercentage...");
		}
		Log.i(TAG, "GetBatteryLevelInPercentage:" + batteryLevel);
		return batteryLevel;
	}

	public int GetBatteryChargingState() {
		Log.i(TAG, "GetBatteryChargingState...");
		int chargingState = -1;
		try {
			Intent batteryStatus = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			
			//0-not charging; 1-AC charging; 2-USB charging, 4-wireless charging
			chargingState = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			Log.i(TAG, "GetBatteryChargingState: " + chargingState);
		} catch(Exception e) {
			Log.i(TAG, "Error GetBatteryChargingState");
		}
		return chargingState;
	}

	/**
	 * Called from onPause. Rebuilds upcomingNotifications, keeping only entries whose time is
	 * still in the future and that are not treated as duplicates of one already kept, so past
	 * reminders are dropped each time the activity pauses.
	 */
	private void CommitAllNotification() {
		Date curTime = new Date();
		ArrayList<NotificationInfo> reminingNotifications = new ArrayList<NotificationInfo>();
		ArrayList<NotificationInfo> rescheduledReminingNotifications = new ArrayList<NotificationInfo>();
		boolean bDup = false;
		for (int i = 0; i < upcomingNotifications.size(); i++) {
			NotificationInfo nInfo = upcomingNotifications.get(i);
			Date timeToNotify = new Date(nInfo.timeToNotify);

			bDup = false;
			for (int k = 0; k < reminingNotifications.size(); k++) {
				NotificationInfo existingInfo = reminingNotifications.get(k);
				if (existingInfo.txt == nInfo.txt && existingInfo.date == nInfo.date
				&& existingInfo.hour == nInfo.hour && existingInfo.min == nInfo.min) {
					bDup = true;
					break;
				}
			}

			if (bDup == false) {
				if (nInfo != null) {
					if (timeToNotify.after(curTime)) {
						reminingNotifications.add(nInfo);
						rescheduledReminingNotifications.add(nInfo);
					}
				}
			}
		}

		upcomingNotifications = reminingNotifications;
	}

	/**
	 * One pending notification: the text, the formatted date, hour and minute, the handle returned
	 * to the caller, and the absolute trigger time in epoch milliseconds used for pruning.
	 */
	static class NotificationInfo {
		String txt;
		String date;
		String hour;
		String min;
		int id;
		long timeToNotify;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	// -------------------------------------系统截屏监听处理--------------------------------
	private class MediaContentObserver extends ContentObserver {							
		private Uri mContentUri;							
		public MediaContentObserver(Uri contentUri, Handler handler) {					
			super(handler);							
			mContentUri = contentUri;							
		}							
		/**
		 * Runs on the observer thread for every change to its table. Changes that arrive while the
		 * activity is in the background are logged and dropped, not queued for later.
		 */
		@Override							
		public void onChange(boolean selfChange) {							
			super.onChange(selfChange);							
			Log.d(TAG, "MediaContentObserver:" + mContentUri.toString());
			if (m_ActivityInForeground) {
				handleMediaContentChange(mContentUri);								
			} else {
				Log.d(TAG, "MediaContentObserver skipped in background");
			}
		}
	}

	/**
	 * Posts the change to the main handler because window attributes must be set on the UI thread.
	 */
	public void SetBrightness(final int brightness) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "SetBrightness");
				setBrightness(brightness);
			}
		});
	}

	/**
	 * Puts txt on the clipboard as plain text; false only when the clipboard service is
	 * unavailable.
	 */
	public boolean SetClipboard(final String txt) {
		boolean message = false;
		Context context = getApplicationContext();
		Log.i(TAG, String.format("SetClipboard: %s", txt));

		ClipboardManager clip =
		(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clip != null) {
			clip.setPrimaryClip(ClipData.newPlainText("Copied Text", txt));
			message = true;
		} else {
			Log.i(TAG, "ClipboardManagerNull");
			message = false;
		}

		return message;
	}

	public String GetTextFromClipboard() {
		return null;
	}

	// vibration
	public boolean DeviceVibrate(final String message) {
		boolean bSuccessful = false;
		Context context = getApplicationContext();
		Log.i(TAG, String.format("DeviceVibrate: %s", message));

		Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

		if (vibrator != null) {
			// message must be a decimal count of milliseconds; a non-numeric string throws
			// NumberFormatException out of this method.
			vibrator.vibrate(Long.parseLong(message));
			bSuccessful = true;
		} else {
			Log.i(TAG, "DeviceVibrator NULL");
			bSuccessful = false;
		}

		return bSuccessful;
	}

	/**
	 * Always returns true; startActivity throws ActivityNotFoundException instead when no app
	 * handles the URI.
	 */
	public boolean OpenAppStorePage(String appUrl) {
		Uri appStoreLink = Uri.parse(appUrl);

		Intent intent = new Intent(Intent.ACTION_VIEW, appStoreLink);
		startActivity(intent);
		return true;
	}
	//-----------------------------------------------------------------------------------------------------------------------
	IGamePadEventListener gamePadEventListener = new IGamePadEventListener() {
		// Gamepad callbacks from InputInterceptor, which turn button and stick events into
		// GamePadInput messages; state and composite events are ignored.
		@Override
		public void onGamePadButtonEvent(ButtonEvent event) {
			handlerButtonEvent(event);
			
			// 测试按键值
			Log.d(TAG, "OnGameSirBtnEvent:" + event.getAction() + "  " + event.getKeyCodeStr(event.getKeyCode()));
		}

		@Override
		public void onGamePadAxisEvent(AxisEvent event) {
			// Sends the left and then the right stick as two messages with two-decimal values, for
			// example GamePadInput_AxisEvent_LeftAxis_0.50_-1.00.
			UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
			"GamePadInput_AxisEvent_LeftAxis_" + String.format("%.2f", event.getLeft3DX()) + "_" +
			String.format("%.2f", event.getLeft3DY()));
			UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
			"GamePadInput_AxisEvent_RightAxis_" + String.format("%.2f", event.getRight3DZ()) +
			"_" + String.format("%.2f", event.getRight3DRZ()));
		}

		@Override
		public void onGamePadStateEvent(String str) {

		}

		@Override
		public void onGamePadCompositeButtonEvent(CompositeButtonEvent event) {

		}
	};

	// 产生蓝牙断开、连接、发现新服务的事件的广播接收器
	private final BroadcastReceiver m_GattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A disconnect reports ConnectResult_1. Service discovery reports ConnectResult_0 only
			// when displayGattServices finds the handle characteristic; connect and the SDK key
			// action do nothing.
			final String action = intent.getAction();
			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {

			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
				"GamePadInput_ConnectResult_1");
			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
				// 设置ble特征属性并启用线程打开属性
				if (m_BleService != null) {
					if (displayGattServices(m_BleService.getSupportedGattServices()) == true) {

						// 连接请求下发成功回调
						UnityPlayer.UnitySendMessage(
						"GameClient", "OnNativeMsgRecv",
						"GamePadInput_ConnectResult_" + Integer.toString(0));
					}
				}
			}
			else if ("KEY_CODE_FROM_SERVICE_SDK".equals(action)) {
			}
		}
	};

	/**
	 * Tracks registration so register and unregister each run at most once per pair, whatever the
	 * order of onResume, onPause and onDestroy.
	 */
	private boolean mIsGattUpdateReceiverRegister = false;
	private void RegisterGattUpdateReceiver() {
		if (!mIsGattUpdateReceiverRegister) {
			mIsGattUpdateReceiverRegister = true;
			registerReceiver(m_GattUpdateReceiver, makeGattUpdateIntentFilter());
		}
	}

	private void UnRegisterGattUpdateReceiver() {
		if (mIsGattUpdateReceiverRegister) {
			mIsGattUpdateReceiverRegister = false;
			unregisterReceiver(m_GattUpdateReceiver);
		}
	}

	/**
	 * The action strings must match the ones the service broadcasts, or the receiver never fires.
	 */
	private IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("KEY_CODE_FROM_SERVICE_SDK");
		return intentFilter;
	}

	// 查找手柄服务中的按键特征值，找到后交给蓝牙服务并震动手柄
	@SuppressLint("NewApi")
	private Boolean displayGattServices(List<BluetoothGattService> gattServices) {
		// Scans for the service whose UUID equals GAMESIR_BLE_SERVICE_UUID_STR, then for its
		// handle characteristic. The first match is handed to the BLE service, which is switched
		// to encoded or plain mode by GamePad.BLEUseEncode, and the pad vibrates. Null input, no
		// match or an exception gives false.
		Boolean found = false;
		if (gattServices == null) {
			return found;
		}
		try {
			for (BluetoothGattService gattService : gattServices) {
				String uuid = gattService.getUuid().toString();
				if (!GattAttributes.GAMESIR_BLE_SERVICE_UUID_STR.equals(uuid)) {
					continue;
				}
				List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
				if (gattCharacteristics == null) {
					continue;
				}
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					if (!gattCharacteristic.getUuid().toString()
							.equals(GattAttributes.GAMESIR_BLE_CHARACTERISTICS_HANDLE_UUID_STR)) {
						continue;
					}
					// If the service was cleared before discovery finished, the match is abandoned
					// and false returned.
					if (m_BleService != null) {
						m_BleService.m_BleGC = gattCharacteristic;
						if (GamePad.BLEUseEncode) {
							m_BleService.ChangeToEncodeCharacteristic(true);
						} else {
							m_BleService.ChangeToEncodeCharacteristic(false);
						}
						vibrateGamePad();
						return true;
					}
					return found;
				}
			}
			return found;
		} catch (Exception e) {
			Log.e(TAG, "displayGattServices exception:" + e.getMessage());
			return found;
		}
	}

	//--手柄相关
	private void handlerButtonEvent(ButtonEvent event) {
		final int keycode = event.getKeyCode();

		// Forwards action and key code as numbers, for example GamePadInput_BtnEvent_0_96.
		UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
		"GamePadInput_BtnEvent_" + Integer.toString(event.getAction()) + "_" +
		Integer.toString(keycode));
	}


	private void check3DTouchSupported() {
		// Reset first so a constructor that throws leaves support off. NoExtAPIException is the
		// only exception caught, and it also clears the manager.
		m_b3DTouchSupported = false;
		try {
			m_touchForceMgrForHW = new TouchForceManager(this);
			if (m_touchForceMgrForHW != null) {
				m_b3DTouchSupported = m_touchForceMgrForHW.isSupportForce();
				if (!m_b3DTouchSupported) {
					Log.i(TAG, "3d touch not supported.");
					m_touchForceMgrForHW = null;
					return;
				}
				Log.i(TAG, "3d touch supported.");
			}
		} catch (NoExtAPIException ex) {
			Log.e(TAG, "init: TouchForceManager" + ex.getMessage());
			m_touchForceMgrForHW = null;
		}
	}

	@SuppressLint("NewApi")
	private void connectToGamePad() {
		// 连接蓝牙设备, 蓝牙连接成功后即可发送震动命令
		if (Build.VERSION.SDK_INT < 18) {
			Log.e(TAG, "Connect to GamePad Failed, device os version too low.");
			UnityPlayer.UnitySendMessage(
			"GameClient", "OnNativeMsgRecv",
			"GamePadInput_ConnectResult_" + Integer.toString(1));
			return;
		}
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Log.e(TAG, "Connect to GamePad Failed, device dose not support BLE.");
			UnityPlayer.UnitySendMessage(
			"GameClient", "OnNativeMsgRecv",
			"GamePadInput_ConnectResult_" + Integer.toString(1));
			return;
		}
		autoConnect();
	}

	public void DisconnectToGamePad() {
		// Posts the disconnect to the main handler; it does nothing when no service is bound.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "Disconnect to GamePad");
				disconnectToGamePad();
			}
		});
	}

	private void disconnectToGamePad() {
		if (m_BleService != null)
			m_BleService.disconnect();
	}

	/**
	 * Public entry point; sends an alert only when a service is bound.
	 */
	public void VibrateGamePad() { vibrateGamePad(); }
	
	private void vibrateGamePad() {
		if (m_BleService != null) {
			Log.i(TAG, "start vibrate BLE GamePad");
			m_BleService.Alert();
		}
	}

	@SuppressLint("NewApi")
	private void autoConnect() {
		Log.i(TAG, "Auto Connect");
		// The adapter is fetched once and cached; only the first failure to get one is reported as
		// ConnectResult_1.
		if (m_BluetoothAdapter == null) {
			Log.i(TAG, "get bluetooth manager.");
			final BluetoothManager bluetoothManager =
			(BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);

			Log.i(TAG, "get adapter.");
			m_BluetoothAdapter = bluetoothManager.getAdapter();
			if (m_BluetoothAdapter == null) {
				Log.e(TAG, "Connect to GamePad Failed, can not get the BluetoothAdapter.");
				UnityPlayer.UnitySendMessage(
				"GameClient", "OnNativeMsgRecv",
				"GamePadInput_ConnectResult_" + Integer.toString(1));
				return;
			}
		}

		scanLeDevice(true);
	}

	/**
	 * onServiceConnected takes the service from the local binder, finishes the activity when
	 * init() fails, and connects to m_BluetoothDevice, which must already be set by the scan.
	 */
	ServiceConnection getBleServiceConnection() {
		if (null == m_BleServiceConnection) {
			m_BleServiceConnection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName componentName, IBinder service) {
					m_BleService = ((BluetoothLeService.LocalBinder)service).getService();
					if (!m_BleService.init()) {
						finish();
					}

					m_BleService.connect(m_BluetoothDevice.getAddress());

					m_Bound = true;
				}

				@Override
				public void onServiceDisconnected(ComponentName componentName) {
					m_BleService = null;
					m_Bound = false;
				}
			};
		}

		return m_BleServiceConnection;
	}

	private boolean IsMatchDevice(BluetoothDevice device) {
		Log.d(TAG, "device name:" + device.getName() + " " + device.getAddress());
		// Accepts a device only if its name is non-empty, its lowercased name contains the checked
		// word, and its address string contains "86".
		return !TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase(Locale.ENGLISH).contains("gamesir") && device.getAddress().contains("86");
	}

	@SuppressLint("NewApi")
	private void scanLeDevice(final boolean enable) {
		if (BLEHelper.getInstance() == null) {
			return;
		}
		// The callback lives in the BLEHelper singleton and is created once, so start and stop
		// pass the same instance; stopLeScan only ends a scan started with that exact callback.
		if (BLEHelper.getInstance().m_LeScanCallback == null) {
			BLEHelper.getInstance().m_LeScanCallback = new BluetoothAdapter.LeScanCallback() {
				@Override
				public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
					// Scan results arrive on a binder thread, so matching and connecting move to
					// the UI thread, where the other gamepad state is changed.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d(TAG, "device name:" + device.getName());
							if (IsMatchDevice(device)) {
								m_BluetoothDevice = device;
								connectBleDevice();
							}
						}
					});
				}
			};
		}

		if (enable) {
			Log.d(TAG, "Scan ble device.");
			// 5秒后终止搜索
			handler.postDelayed(new Runnable() {
				@Override
				public void run() { m_BluetoothAdapter.stopLeScan(BLEHelper.getInstance().m_LeScanCallback); }
			}, 5000);

			// 开始搜索
			m_BluetoothAdapter.startLeScan(BLEHelper.getInstance().m_LeScanCallback);
		} else {
			m_BluetoothAdapter.stopLeScan(BLEHelper.getInstance().m_LeScanCallback);
		}
	}

	private void connectBleDevice() {
		Log.d(TAG, "Start connect to the ble device.");
		// The MAC is converted to six bytes for GamePad before connecting. The first match binds
		// the service; later matches reuse the bound service and connect by address.
		String address = m_BluetoothDevice.getAddress();
		GamePad.setBTMac(this.BtaddrToHex(address));
		if (m_BleService == null) {
			Log.i(TAG, "Bind service.");
			Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
			bindService(gattServiceIntent, getBleServiceConnection(), BIND_AUTO_CREATE);
		} else if (m_BleService != null) {
			m_BleService.connect(address);
		}
	}

	private byte[] BtaddrToHex(String btaddr) {
		byte[] addr = new byte[6];
		// Steps three characters at a time and parses the two hex digits of each colon-separated
		// pair, so a pair "1F" becomes 31; at most six bytes are filled.
		for (int src = 0, dst = 0; src < btaddr.length() && dst < 6; src += 3, dst++) {
			String tmp = btaddr.substring(src, src + 1) + btaddr.substring(src + 1, src + 2);
			addr[dst] = (byte)Integer.parseInt(tmp, 16);
		}
		return addr;
	}

	public void ConnectToGamePad() {
		// Posts with a 1 ms delay, so the connection starts on the main thread after the current
		// message finishes.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "Connect to GamePad");
				connectToGamePad();
			}
		}, 1);
	}

	public void Req3DTouchSupportedInfo() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "Req 3d Touch Supported Info");
				// Sends TouchInput_Enable3DTouch_true only when supported; unsupported devices get
				// no reply at all.
				if (m_b3DTouchSupported) {
					UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv",
					"TouchInput_Enable3DTouch_true");

				}
			}
		});
	}

	public void StartQBrowserDownloadApp() {
		String pkgName = this.getPackageName();
		Intent intent = new Intent("android.intent.action.VIEW");
		// Targets one browser package explicitly; if it is absent, startActivity throws and the
		// exception is only printed.
		intent.setPackage("com.tencent.mtt");
		intent.setData(Uri.parse("mttbrowser://url=qb://market/softdetail?pkgname=" + pkgName +
		"&b_f=060101&action=2"));
		try {
			this.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void DownloadQBrowser() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse("http://mdc.html5.qq.com/d/directdown.jsp?channel_id=23279"));
		// Opens the download page, then starts listening for package installs so the browser is
		// launched once it appears.
		this.startActivity(intent);
		StartQBrowserWhenInstalled();
	}

	public boolean CheckQBrowserValid() {
		final int CurrentQBVer = 611710;
		PackageInfo pi = null;

		Context context = this.getApplicationContext();
		PackageManager pm = context.getPackageManager();
		try {
			// A missing package is caught and leaves pi null, which reports false; otherwise the
			// installed version code must be at least the constant.
			pi = pm.getPackageInfo("com.tencent.mtt", 0);
		} catch (Exception e) {
		}

		if (pi == null)
			return false;

		int version = pi.versionCode;

		if (version >= CurrentQBVer) {
			return true;
		} else {
			return false;
		}
	}

	private void StartQBrowserWhenInstalled() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addDataScheme("package");

		final CODMainActivity m_Activity = this;
		// The receiver is registered anew on every call and never unregistered here, so it fires
		// for each later install while the process lives.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null) {
					return;
				}

				String action = intent.getAction();
				if (TextUtils.isEmpty(action)) {
					return;
				}

				if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
					String packageName = intent.getDataString();
					// getDataString has the form "package:<name>", and "package:" is 8 characters
					// long, so substring(8) leaves the bare package name.
					packageName = packageName.substring(8);
					if (TextUtils.equals(packageName, "com.tencent.mtt")) {
						PackageManager pm = context.getPackageManager();
						PackageInfo pi = null;
						try {
							pi = pm.getPackageInfo(packageName, 0);
						} catch (Exception e) {
						}

						if (pi == null) {
							return;
						}

						int version = pi.versionCode;

						// Only an installed version code strictly above 611710 opens the detail
						// page through StartQBrowserDownloadApp.
						if (version > 611710) {
							m_Activity.StartQBrowserDownloadApp();
						}
					}
				}
			}
		}, intentFilter);
	}

	/**
	* 处理媒体数据库的改变
	*
	* @param contentUri
	*/
	private void handleMediaContentChange(Uri contentUri) {
		Cursor cursor = null;
		try {
			// 数据改变时查询数据库中最后加入的一条数据
			cursor = this.getContentResolver().query(contentUri,
			MEDIA_PROJECTIONS, null, null, Images.ImageColumns.DATE_ADDED + " desc");

			// Sorted by DATE_ADDED descending, so the first row is the newest image; a null cursor
			// or empty table ends quietly.
			if (cursor == null) {
				return;
			}

			if (!cursor.moveToFirst()) {
				return;
			}

			// 获取各列索引
			int dataIndex = cursor.getColumnIndex(Images.ImageColumns.DATA);
			int dateTakenIndex = cursor.getColumnIndex(Images.ImageColumns.DATE_TAKEN);
			int widthIndex = cursor.getColumnIndex(Images.ImageColumns.WIDTH);
			int heightIndex = cursor.getColumnIndex(Images.ImageColumns.HEIGHT);

			// 获取行数据
			String data = cursor.getString(dataIndex);
			long dateTaken = cursor.getLong(dateTakenIndex);
			int width = cursor.getInt(widthIndex);
			int height = cursor.getInt(heightIndex);

			// 处理获取到的第一行数据
			handleMediaRowData(data, dateTaken, width, height);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor on every path, including early returns and
			// exceptions.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
	}

	/**
	* 处理监听到的资源
	*
	* @param data
	* @param dateTaken
	* @param width
	* @param height
	*/
	private void handleMediaRowData(String data, long dateTaken, int width, int height) {
		// A passing check sends UserDoScreenShot with no payload; the path and time go only to the
		// log.
		if (checkScreenShot(data, dateTaken, width, height)) {
			Log.d(TAG, "screen shot event: " + data + " " + dateTaken);
			UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "UserDoScreenShot");
		} else {
			Log.d(TAG, "Not screenshot event");
		}
	}

	/**
	* 判断指定的数据行是否符合截屏条件
	*
	* @param data 行数据
	* @param dateTaken 拍摄/截屏时间
	* @param width 宽度
	* @param height 高度
	* @return
	*/
	private boolean checkScreenShot(String data, long dateTaken, int width, int height) {
		// Filters in order: a non-empty path, taken at or after mStartListenTime, no more than 10
		// s old, a lowercased path containing a keyword, and a path not already reported.
		if (TextUtils.isEmpty(data)) {
			Log.d(TAG, "name illegal");
			return false;
		}

		// 判断图片时间
		if (dateTaken < mStartListenTime) {
			Log.d(TAG, "checkscreenshot time wrong: " + mStartListenTime + " vs " + dateTaken);
			return false;
		}

		// 如果在需要忽略时间的条件下，要把这个注释掉
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - dateTaken;
		// An image taken 12 s ago gives diff 12000 and is rejected. A negative diff, from a
		// timestamp ahead of the clock, is let through.
		if (diff > 0 && diff > 10 * 1000) {
			Log.d(TAG, "checkscreenshot dismatched: " + currentTime + " vs " + dateTaken);
			return false;
		}

		// 判断图片系统回调是否执行过
		data = data.toLowerCase(Locale.ENGLISH);
		// Keywords are matched against the lowercased path, so only lowercase keywords can match;
		// the first keyword found decides the result.
		for (String key : KEYWORDS) {
			if (data.contains(key)) {
				if (mHasCallbackPaths.contains(data)) {
					return false;
				} else {
					// When the list reaches 11 entries the five oldest are dropped before adding,
					// leaving 7, so it never holds more than 11.
					if (mHasCallbackPaths.size() > 10) {
						for (int i = 0; i < 5; ++i) {
							mHasCallbackPaths.remove(0);
						}
					}
					mHasCallbackPaths.add(data);
					return true;
				}
			}
		}

		return false;
	}

	public static void loadPluginByReflection(String libName) {
		try {
			// Calls the static loadLibrary(String) on the plugin utility through reflection. If
			// the class or method is missing or the call throws an exception, it falls back to
			// System.loadLibrary.
			Class<?> cls = Class.forName("com.tencent.gcloud.plugin.PluginUtils");
			Method loadLibrary = cls.getDeclaredMethod("loadLibrary", String.class);
			loadLibrary.invoke(cls, libName);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				System.loadLibrary(libName);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	private void RequestPermission(Activity activity, List<String> permissions, int requestCode) {
		// Requests only the non-null permissions not yet granted. Nothing is requested when all
		// are granted, so onRequestPermissionsResult then does not fire.
		if (activity == null || permissions == null) {
			return;
		}

		List<String> mPermissionList = new ArrayList<>();
		for (int i = 0; i < permissions.size(); i++) {
			String permission = permissions.get(i);
			if (permission == null) {
				continue;
			}
			if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
				mPermissionList.add(permission);
			}
		}

		if (mPermissionList.size() > 0) { // 有权限没有通过，需要申请
			ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), requestCode);
		}
	}

	public void RequestDynamicPermissions(String[] permissions) {
		List<String> list = new ArrayList<String>();
		// Copies the array into a list; a null array throws NullPointerException here.
		list.addAll(Arrays.asList(permissions));

		Log.i(TAG, "RequestDynamicPermissions list count：" + list.size());
		RequestPermission(this, list, PermissionRequestCode);
	}

	public boolean IsSplashPlaying() {
		return mUnityPlayer.IsSplashPlaying();
	}

	public boolean UseVideoSplash() {
		return mUnityPlayer.UseVideoSplash();
	}

	public long GetFirstInstallTime() {
		// Returns the package's first install time in epoch milliseconds, or 0 when the package
		// info cannot be found.
		long firstInstallTime = 0;
		try {
			Context context = this.getApplicationContext();
			PackageInfo pi = context.getPackageManager().getPackageInfo(getPackageName(), 0);
			firstInstallTime = pi.firstInstallTime;
			Log.i(TAG, "GetFirstInstallTime time :" + firstInstallTime);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return firstInstallTime;
	}

	public static void exitGame(Object o) {
		// Finishes the activity and then kills its own process.
		Activity activity = (Activity)o;
		Log.i("CODMainActivity", "exit Game Call");
		activity.finish();
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		System.exit(0);
	}

	//请求系统系统配置权限
	private static final int REQUEST_CODE_WRITE_SETTINGS = 100;

	public void requestWriteSettings() {
		// Opens the system screen for this package's write-settings permission; the outcome
		// returns through onActivityResult with code 100.
		Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		String packageName = this.getPackageName();
		Uri uri = Uri.parse("package:" + packageName);
		intent.setData(uri);
		this.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
		Log.i(TAG, "requestWriteSettings write settings granted for package " + packageName);
	}

	ConnectivityManager.NetworkCallback requestWiFiNetworkCB = null;
	ConnectivityManager.NetworkCallback requestMobileNetworkCB = null;
	/**
	 * True once networkListener has registered its callbacks, and false again after
	 * UnregisterMobileSocket; SetMobileSoketAuth reads it.
	 */
	private boolean bRequestMobileNetwork = false;

	private void networkListener() {
		if (Build.VERSION.SDK_INT >= 23) {
			//Register receive network callback function
			ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();

			// Returns without registering anything when there is no connected, available active
			// network, so it has to be called again later.
			if (!(info != null && info.isConnected() && info.isAvailable())) {
				Log.i(TAG, "facemao not support for Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
				return;
			}

			NetworkRequest.Builder builder = new NetworkRequest.Builder();
			builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
			builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
			NetworkRequest wifiNetworkRequest = builder.build();
			requestWiFiNetworkCB = new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					super.onAvailable(network);
					Log.i(TAG, "facemao wifi available");
					SetNetWork(ConnectivityManager.TYPE_WIFI, network);
				}
				@Override
				public void onUnavailable() {
					super.onUnavailable();
					Log.i(TAG, "facemao wifi unavailable");
					SetNetWork(ConnectivityManager.TYPE_WIFI, null);
				}
				@Override
				public void onLost(Network network) {
					super.onLost(network);
					Log.i(TAG, "facemao wifi on lost");
					SetNetWork(ConnectivityManager.TYPE_WIFI, null);
				}
				@Override
				public void onLosing(Network network, int maxMsToLive) {
					super.onLosing(network, maxMsToLive);
					Log.i(TAG, "facemao wifi onlosting");
					SetNetWork(ConnectivityManager.TYPE_WIFI, null);
				}
			};

			builder = new NetworkRequest.Builder();
			builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
			builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
			NetworkRequest MobileNetworkRequest = builder.build();
			requestMobileNetworkCB = new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					super.onAvailable(network);
					Log.i(TAG, "mobile network available");
					SetNetWork(ConnectivityManager.TYPE_MOBILE, network);
				}
				@Override
				public void onUnavailable() {
					super.onUnavailable();
					Log.i(TAG, "mobile network unavailable");
					SetNetWork(ConnectivityManager.TYPE_MOBILE, null);
				}
				@Override
				public void onLost(Network network) {
					super.onLost(network);
					Log.i(TAG, "mobile network on lost");
					SetNetWork(ConnectivityManager.TYPE_MOBILE, null);
				}
				@Override
				public void onLosing(Network network, int maxMsToLive) {
					super.onLosing(network, maxMsToLive);
					Log.i(TAG, "mobile network onlosting");
					SetNetWork(ConnectivityManager.TYPE_MOBILE, null);
				}
			};

			// Wi-Fi is only observed, while requestNetwork asks the system to bring up and keep
			// cellular available alongside it. The callbacks keep MobileNetwork and WifiNetwork
			// current for BindCellularNetwork.
			connectivityManager.registerNetworkCallback(wifiNetworkRequest, requestWiFiNetworkCB);
			connectivityManager.requestNetwork(MobileNetworkRequest, requestMobileNetworkCB);
			bRequestMobileNetwork = true;
		} else {
			Log.i(TAG, "facemao networkListener not support for Build.VERSION.SDK_INT " +
			Build.VERSION.SDK_INT);
		}
	}

	/**
	 * Latest networks reported by the callbacks; null when lost or unavailable, and cleared by
	 * UnregisterMobileSocket.
	 */
	private Network MobileNetwork = null;
	private boolean bBindMobileNetwork = false;
	private Network WifiNetwork = null;

	private void SetNetWork(int type, Network net) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			long netid = 0;
			boolean bAvailable = false;

			if (net != null) {
				// The network handle decides availability: a positive handle sends 1, a null
				// network sends 0.
				netid = net.getNetworkHandle();
			}
			if (netid > 0)
				bAvailable = true;
			else
				bAvailable = false;

			// Change codes: 1 when a network appears, 2 when it switches to a different one, 4
			// when lost, 0 when none before or now, and 3 when the same network is reported again.
			// A null-to-network event sends "1_1".
			int bNetworkChangeType = 3;
			if (type == ConnectivityManager.TYPE_MOBILE) {
				if (MobileNetwork == null && net != null) {
					bNetworkChangeType = 1;
				} else if (MobileNetwork != null && net != null) {
					if (!MobileNetwork.equals(net)) {
						bNetworkChangeType = 2;
					}
				} else if (MobileNetwork != null && net == null) {
					bNetworkChangeType = 4;
				} else {
					bNetworkChangeType = 0;
				}
				Log.i(TAG, "SetNetWork cellular netid: " + netid + ", bNetworkChangeType: " + bNetworkChangeType);
				MobileNetwork = net;
				UnityPlayer.UnitySendMessage("GameClient", "OnCellularNetworkAvailable", String.format("%d_%d", bAvailable?1:0, bNetworkChangeType));
			} else if (type == ConnectivityManager.TYPE_WIFI) {
				if (WifiNetwork == null && net != null) {
					bNetworkChangeType = 1;
				} else if (WifiNetwork != null && net != null) {
					if (!WifiNetwork.equals(net)) {
						bNetworkChangeType = 2;
					}
				} else if (WifiNetwork != null && net == null) {
					bNetworkChangeType = 4;
				} else {
					bNetworkChangeType = 0;
				}
				Log.i(TAG, "SetNetWork wifi netid: " + netid + ", bNetworkChangeType: " + bNetworkChangeType);
				WifiNetwork = net;
				UnityPlayer.UnitySendMessage("GameClient", "OnWifiNetworkAvailable", String.format("%d_%d", bAvailable?1:0, bNetworkChangeType));
			}
		}
	}

	public boolean BindCellularNetwork(boolean bUseCellularNetwork) {
		boolean bBindSuccessful = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				// Binds the whole process to cellular or Wi-Fi, whichever is chosen and known.
				// With no network of that kind, or below API 23, it returns false and binds
				// nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (bUseCellularNetwork) {
						if (MobileNetwork != null) {
							Log.i(TAG, "BindCellularNetwork bind cellular network.");
							bBindSuccessful = connectivityManager.bindProcessToNetwork(MobileNetwork);
						} else {
							Log.i(TAG, "BindCellularNetwork MobileNetwork is null.");
						}
					} else {
						if (WifiNetwork != null) {
							Log.i(TAG, "BindCellularNetwork bind wifi network.");
							bBindSuccessful = connectivityManager.bindProcessToNetwork(WifiNetwork);
						} else {
							Log.i(TAG, "BindCellularNetwork WifiNetwork is null.");
						}
					}
				} else {
					Log.i(TAG, "BindCellularNetwork sdk_int < " + 23);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "BindCellularNetwork exception " + e.getMessage());
		}
		return bBindSuccessful;
	}

	private void SetMobileSoketAuth(boolean bAuth) {
		// Starts listening only when auth is requested and no listener is active, so repeated
		// calls do not register twice.
		if ((bRequestMobileNetwork == false) && (bAuth == true))
			networkListener();
	}

	public boolean isOpenWriteSettings() {
		return Settings.System.canWrite(this);
	}

	/**
	 * Calls networkListener directly, so a second call while listening registers another pair of
	 * callbacks.
	 */
	public void registerMobileSocket() {
		networkListener();
	}

	public void UnregisterMobileSocket() {
		// Unregisters whichever callbacks exist and clears the cached networks and the request
		// flag, so a later register starts over.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ConnectivityManager connectivityManager =
			(ConnectivityManager)getApplicationContext().getSystemService(
			getApplicationContext().CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				if (requestWiFiNetworkCB != null) {
					connectivityManager.unregisterNetworkCallback(requestWiFiNetworkCB);
					requestWiFiNetworkCB = null;
				}
				if (requestMobileNetworkCB != null) {
					connectivityManager.unregisterNetworkCallback(requestMobileNetworkCB);
					requestMobileNetworkCB = null;
				}
			}

			bRequestMobileNetwork = false;
			MobileNetwork = null;
			WifiNetwork = null;
		}
	}

	public int GetCellularOperatorsType() {
		// Returns a small code by matching the SIM operator code against the listed sets: 1, 2 or
		// 3 for a listed code, and 0 for an empty or unlisted operator.
		int operatotType = 0;

		TelephonyManager mTelephonyManager =
		(TelephonyManager)getApplicationContext().getSystemService(
		getApplicationContext().TELEPHONY_SERVICE);
		if (mTelephonyManager != null) {
			String operator = mTelephonyManager.getSimOperator();
			if (!TextUtils.isEmpty(operator)) {
				if ("46001".equals(operator) || "46006".equals(operator) ||
				"46009".equals(operator)) {
					// 中国联通
					operatotType = 2;
				} else if ("46000".equals(operator) || "46002".equals(operator) ||
				"46004".equals(operator) || "46007".equals(operator)) {
					// 中国移动
					operatotType = 3;
				} else if ("46003".equals(operator) || "46005".equals(operator) ||
				"46011".equals(operator)) {
					// 中国电信
					operatotType = 1;
				} else {
					operatotType = 0;
				}
			}
		}
		return operatotType;
	}

	// 日历事件相关信息结构
	private static String CALENDER_URL =
	"content://com.android.calendar/calendars"; // 查询的URI地址
	/**
	 * Events table used by QueryCalendarEvents and DeleteCalendarEvent; reminders are written to
	 * the reminders URI below it.
	 */
	private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
	private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

	// 检查是否存在账户
	private static int checkCalendarAccount(Context context) {
		// Returns the _id of the first calendar row, or -1 when the query gives no cursor or no
		// rows; the cursor is closed on every path.
		Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
		null, null, null);
		int userId;
		if (cursor == null) { return -1; }
		try {
			if (cursor.getCount() <= 0) {
				return -1;
			} else {
				cursor.moveToFirst();
				userId = cursor.getInt(cursor.getColumnIndex("_id"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return userId;
	}

	/**
	* 添加日历事件
	*
	* @param title
	*            标题
	* @param description
	*            描述
	* @param timeStart
	*            开始时间(时间戳)
	* @param timeEnd
	*            结束时间(时间戳)
	* @param advanceTime
	*            提前多久提醒(分钟)
	*/
	public long AddCalendarEvent(String title, String description, long timeStart,
	long timeEnd, int advanceTime) {
		// Return codes: -2 no calendar account, -3 event insert failed, -4 non-positive event id,
		// -5 calendar permission missing, otherwise the new event id. The time zone is fixed, and
		// the reminder fires advanceTime minutes early.
		Log.d(TAG, "AddCalendarEvent start: " + timeStart + " end :" + timeEnd);
		try {
			int userId = checkCalendarAccount(getApplicationContext());
			if (userId < 0) { return -2; }
			// 获取要出入的ContentResolver
			ContentResolver resolver = getContentResolver();
			// 创建一个empty对象，当执行insert时，会返回数据的ID
			ContentValues values = new ContentValues();
			// 要添加的日历账户id
			values.put(CalendarContract.Events.CALENDAR_ID, userId);
			// 主题
			values.put(CalendarContract.Events.TITLE, title);
			// 描述
			values.put(CalendarContract.Events.DESCRIPTION, description);
			// 开始时间
			values.put(CalendarContract.Events.DTSTART, timeStart);
			// 结束时间
			values.put(CalendarContract.Events.DTEND, timeEnd);
			// 设置事件时区
			values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
			// 设置有闹钟提醒
			values.put(CalendarContract.Events.HAS_ALARM, 1);
			// 插入日历事件 返回uri
			Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
			if (null == eventUri) { return -3; }
			// 事件的ID
			long eventId = Long.parseLong(eventUri.getLastPathSegment());
			// The id comes from the last path segment of the inserted URI; only a positive id gets
			// a reminder row.
			if (eventId > 0) {
				// 创建一个empty对象，当执行insert时，会返回数据的ID
				ContentValues reminderValues = new ContentValues();
				// 对应的日历事件id。关联该行到特定event中。
				reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
				// 提前多久提醒(分钟)
				reminderValues.put(CalendarContract.Reminders.MINUTES, advanceTime);
				// 设置闹铃提醒。是否提醒事件有对应的常量，例如CalendarContract.Reminders.METHOD_ALERT
				reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
				// The reminder insert result is ignored, so the event id is returned even if no
				// reminder was stored.
				resolver.insert(Uri.parse(CALENDER_REMINDER_URL), reminderValues);
			} else {
				return -4;
			}
			return eventId;
		} catch (SecurityException e) {
			return -5;
		}
	}

	/**
	* 根据事件名查询事件
	*
	* @param title
	*            标题
	* @param description
	*            描述
	* @return -1
	* 未找到事件，大于0则是事件id
	*/
	public int QueryCalendarEvents(String title, String description) {
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor;
		try {
			cursor = contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null,
			null);
		} catch (SecurityException e) {
			return -1;
		}
		if (cursor == null) { return -1; }
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Returns the first event whose title and description both equal the arguments
					// exactly. An empty title or description never matches, so the result is then
					// -1.
					String queryTitle = cursor.getString(cursor.getColumnIndex("title"));
					String queryDescription =
					cursor.getString(cursor.getColumnIndex("description"));

					// check empty
					if (TextUtils.isEmpty(title) || !title.equals(queryTitle)) {
						cursor.moveToNext();
						continue;
					}
					if (TextUtils.isEmpty(description) ||
					!description.equals(queryDescription)) {
						cursor.moveToNext();
						continue;
					}

					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					Log.i(TAG, "QueryCalendarEvents find id is :" + id);
					return id;
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return -1;
	}

	/**
	* 删除日历事件
	*
	* @param eventId
	*            事件id
	* @return true:事件删除成功，false失败
	*/
	public boolean DeleteCalendarEvent(int eventId) {
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor;
		try {
			cursor = contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null,
			null);
		} catch (SecurityException e) {
			return false;
		}
		if (cursor == null) { return false; }
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Walks all events to confirm the id exists before deleting; an unknown id or
					// missing permission returns false.
					int id = cursor.getInt(cursor.getColumnIndex("_id"));

					if (eventId != id) { // current is not what we want
						cursor.moveToNext();
						continue;
					}

					Log.i(TAG, "DeleteCalendarEvent find id is :" + eventId);
					Uri deleteUri =
					ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
					int rows = contentResolver.delete(deleteUri, null, null);
					// Returns true after the first delete whose result is not -1.
					if (rows != -1) { return true; }
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}

	/**
	* 判断设备是否存在VPN		
	*/		
	public boolean IsUsingVPN(){				
		// Counts VPN as in use when the VPN network state is CONNECTED or CONNECTING; no manager
		// or no VPN info gives false.
		boolean bUsingVPN = false;				
		ConnectivityManager _conn = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

		if (_conn != null) {
			NetworkInfo network = _conn.getNetworkInfo(ConnectivityManager.TYPE_VPN);
			if (network != null) {
				NetworkInfo.State state = network.getState();
				if (state != null) {
					if(state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
						bUsingVPN = true;
					}
				}
			}
		}
		if (bUsingVPN) {
		Log.i(TAG, "Using Vpn");
	}

		return bUsingVPN;
	}

	/**		
	* 判断设备是否为折叠屏设备
	*/		
	public boolean isFoldableDevice() {
        // Reports foldable by whether the hinge-angle sensor feature is declared, not by measuring
        // the screen.
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

	private void saveWidthHeight() {
	}

	private boolean setLayoutParams() {
		return false;
	}
}
