/*
 * Static bridge methods that forward requests from the game runtime to the Android activity or
 * answer device questions directly: metadata and permission checks, device ranking from an asset
 * whitelist, memory, CPU and disk figures, UDP socket statistics, refresh-rate selection, asset
 * and OBB reads, and a one-time sampling decision stored in a static field. Most methods reach the
 * platform through the activity that InitActivity stores in the single static instance, so
 * InitActivity must run first. Several of them dereference that activity without a null check.
 * Static fields also hold the parsed whitelist, the cached CPU frequency, the game-pad arming flag
 * and the cached sampling result across calls.
 */
package com.tencent.tmgp.cod;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.qimei.sdk.Qimei;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeNZMessageHub {

    /**
     * Single holder for the current activity; every static method reads the activity through this
     * instance, and it is set only by InitActivity.
     */
    private static WeNZMessageHub sInstance = new WeNZMessageHub();

    private static final String TAG = "MessageHub";

    CODMainActivity mCurrentActivity;
    /**
     * Starts true and is overwritten only when RankDevice finds a whitelist entry for this brand
     * and model, so an unlisted device keeps the previous value.
     */
    static boolean acceptAutoAdjustGraphicsSettings = true;

    /**
     * Must be the first call. LoadWhiteList opens its asset through the activity stored here, so
     * the assignment has to come before it. The ConnectToGamePad call here is the first one, which
     * only arms the flag and connects nothing.
     */
    public static void InitActivity(CODMainActivity activity){
        sInstance.mCurrentActivity = activity;

        Log.i(TAG, "CODM --- Loading device white list...");
        LoadWhiteList();
        Log.i(TAG, "InitActiviy");
        ConnectToGamePad();
    }

    public static String readFromACT(Context ctx, String key, String defaultValue)
    {
        PackageManager pm = ctx.getPackageManager();
        String value = defaultValue;

        // Only an Activity has its own component meta-data, so for any other Context the default
        // is returned unchanged.
        if (ctx instanceof Activity)
        {
            Activity a = (Activity)ctx;
            ComponentName cn = a.getComponentName();

            try {
                // Reads the meta-data of this activity's manifest entry, not the application's. A
                // missing bundle or key leaves the default in place.
                ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
                if (ai.metaData != null)
                {
                    value = ai.metaData.getString(key, defaultValue);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return value;
    }

    /*
     * Read native data
     *
     *
     * @param ctx The application context
     * @param key The native data key
     * @param defaultValue The default value if failed to get native data of this key
     */
    public static boolean readFromAppLN(Context ctx, String key, boolean defaultValue) {
        // Same lookup as the int overload, but on the application's meta-data bundle and for a
        // boolean. A lookup failure or ClassCastException is logged and the default is returned.
        PackageManager pm = ctx.getPackageManager();
        boolean ret_value = defaultValue;
        if (pm == null) {
            return ret_value;
        }

        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                ret_value = ai.metaData.getBoolean(key, defaultValue);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (ClassCastException e) {
            Log.e(TAG, e.getMessage());
        }

        return ret_value;
    }

    /*
     * Read native data
     *
     *
     * @param ctx The application context
     * @param key The native data key
     * @param defaultValue The default value if failed to get native data of this key
     */
    public static int readFromAppLN(Context ctx, String key, int defaultValue) {
        // A null context, a missing PackageManager, a missing bundle or any exception all fall
        // back to defaultValue, so callers always get an int.
        if (ctx == null) {
            return defaultValue;
        }

        PackageManager pm = ctx.getPackageManager();
        if (pm == null) {
            return defaultValue;
        }

        int ret_value = defaultValue;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                ret_value = ai.metaData.getInt(key, defaultValue);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return ret_value;
    }

    public static void WGCheckNeedUpdate(){

    }

    public static void WGStartSaveUpdate(boolean needForce){

    }

    public static void WGThrowException(String strName, String strExMessage) throws Exception {
        // The script-side name and stack text are wrapped between begin and end marker lines so
        // that both appear in the message of the thrown exception.
        String strCrashMessage = "[C# Exception: " + strName + "]\n---------------C# Crash Stack Begin-------------\n" + strExMessage + "---------------C# Crash Stack End-------------\n";
        RuntimeException ex = new RuntimeException(strCrashMessage);
        StackTraceElement[] stackCopy = ex.getStackTrace();
        // Replaces only the top frame. Its class and method names are kept, the file name becomes
        // "[SSGamePluginManager.java:N]" with N the real line number, and the line-number slot
        // gets a random value from 0 to 99999.
        stackCopy[0] = new StackTraceElement(stackCopy[0].getClassName(), stackCopy[0].getMethodName(), String.format("[SSGamePluginManager.java:%d]", stackCopy[0].getLineNumber()), (int)(Math.random()*100000));
        ex.setStackTrace(stackCopy);
        // Always throws a RuntimeException, so the method never returns normally.
        throw ex;
    }

    public static String resolveDomain(String domain) {
        // Delegates to the HttpDnsResolver singleton and returns whatever address string it
        // produces for the name.
        return com.tencent.gcloud.httpdns.HttpDnsResolver.getInstance().getAddrByName(domain);
    }

    public static void SetOpenIdToXG(String openId){
        Log.i(TAG, "Set openId to XG, OpenId:" + openId);
    }

    public static void InitUnityInput()
    {
        // Needs InitActivity to have run first, because the stored activity is dereferenced
        // directly.
        sInstance.mCurrentActivity.InitInput();
    }

    static ArrayList<DeviceRank> whiteList;
    /**
     * One parsed device element from the whitelist asset. Rank uses the same codes RankDevice
     * returns (0 high, 1 low, 2 very low). acceptAutoAdjust is true unless the entry says no or
     * false.
     */
    static class DeviceRank {
        public String brand;
        public String model;
        public String hardware;
        public int rank;
        public boolean acceptAutoAdjust;
    }

    // Load white list from Assets/DeviceWhiteList.xml
    private static void LoadWhiteList() {
        XmlPullParserFactory pullParserFactory;
        InputStream inputStream;
        try {
            // Namespace processing is turned off and the encoding is left null so the parser
            // detects it. Any IOException or parse error is swallowed, which leaves whiteList as
            // parseXML last set it.
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            inputStream = sInstance.mCurrentActivity.getApplicationContext().getAssets().open("DeviceWhiteList.xml");
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);
            parseXML(parser);
        } catch (IOException | XmlPullParserException e) {
        }
    }

    private static void parseXML(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException{
        DeviceRank deviceRank = null;

        // Reset first so the list is rebuilt on every load. START_DOCUMENT then creates a fresh
        // list before any device can be added.
        whiteList = null;
        int eventType = xmlPullParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT){
            String name;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    whiteList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = xmlPullParser.getName();
                    // A device start tag opens a new entry with acceptAutoAdjust already true.
                    // Child tags seen while no entry is open are ignored.
                    if (name.equalsIgnoreCase("device")){
                        deviceRank = new DeviceRank();
                        deviceRank.acceptAutoAdjust = true;
                    } else if (deviceRank != null){
                        if (name.equalsIgnoreCase("brand")) {
                            // nextText consumes the child's text and its end tag, so the END_TAG
                            // branch below never sees brand, model or the other children and only
                            // reacts to device.
                            deviceRank.brand = xmlPullParser.nextText();
                        } else if (name.equalsIgnoreCase("model")) {
                            deviceRank.model = xmlPullParser.nextText();
                        } else if (name.equalsIgnoreCase("hardware")) {
                            deviceRank.hardware = xmlPullParser.nextText();
                        } else if (name.equalsIgnoreCase("devicerank")) {
                            String rank = xmlPullParser.nextText();
                            // Case-insensitive mapping, for example "High" becomes 0 and "VeryLow"
                            // becomes 2. Any other text, including an empty one, falls back to 1.
                            if (rank.equalsIgnoreCase("high")) {
                                deviceRank.rank = 0;
                            } else if (rank.equalsIgnoreCase("low")) {
                                deviceRank.rank = 1;
                            } else if (rank.equalsIgnoreCase("verylow")) {
                                deviceRank.rank = 2;
                            } else {
                                deviceRank.rank = 1;
                            }
                        } else if (name.equalsIgnoreCase("acceptautoadjust")) {
                            String acceptAutoAdjust = xmlPullParser.nextText();
                            // Only "no" or "false", in any case, turn auto-adjust off. Any other
                            // value, such as "yes" or "0", leaves it on.
                            if (acceptAutoAdjust.equalsIgnoreCase("no") || acceptAutoAdjust.equalsIgnoreCase("false")) {
                                deviceRank.acceptAutoAdjust = false;
                            } else {
                                deviceRank.acceptAutoAdjust = true;
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = xmlPullParser.getName();
                    // An entry is added only when its device element closes, so a document cut off
                    // inside a device never adds that partial entry.
                    if (name.equalsIgnoreCase("device") && deviceRank != null){
                        whiteList.add(deviceRank);
                        deviceRank = null;
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }

    /**
     * 检测设备等级
     * @return 0:high，1:low，2:verylow
     */
    public static int RankDevice() {
        // Reloads the asset on every call because the list is set to null after each lookup.
        LoadWhiteList();

        String brand = Build.BRAND;
        String model = Build.MODEL;
        Log.i(TAG, "WeNZMessageHub.RankDevice device brand: " + Build.BRAND + ", model: " + Build.MODEL);

        for (int i = 0; i < whiteList.size(); ++i) {
            DeviceRank deviceRank = whiteList.get(i);
            // Only brand and model are compared, both case-insensitively. The hardware field is
            // parsed but not used here. The first matching entry wins.
            if (deviceRank.brand.equalsIgnoreCase(brand)
                && deviceRank.model.equalsIgnoreCase(model)) {

                // Clear white list.
                whiteList = null;

                // Only a matched entry changes this static flag.
                acceptAutoAdjustGraphicsSettings = deviceRank.acceptAutoAdjust;

                Log.i(TAG, "WeNZMessageHub.RankDevice returned " + deviceRank.rank + ".");
                return deviceRank.rank;
            }
        }

        // Clear white list.
        whiteList = null;

        // Devices not found in the whitelist get rank 1.
        int ret = 1; // low graphics settings.
        Log.i(TAG, "RankDevice returned 2.");
        return ret;
    }

    /**
     * 获取当前程序分配的内存大小，Unit：MB。
     * Debug.getPss: 进程实际占用的内存。如果有共享内存，则进行比例分摊计算。
     * 获取到的是Pss值，单位为KB
     * @return 当前程序分配的内存大小
     */
    public static int GetPss(){
        // Debug.getPss reports kilobytes, so dividing by 1024 gives whole megabytes rounded down.
        // For example, 524800 KB gives 512.
        return (int)(Debug.getPss() / 1024L);
    }

    private static String mMaxCPUFreq = "";

    /**
     * 获取设备的CPU的最大主频
     * @return cpuinfo_max_freq中读取的原始值，读取失败时为"N/A"
     */
    public static String GetMaxCPUFreq() {
        // Re-reads the sysfs file on every call, so the returned value is never older than this
        // call.
        CacheMaxCPUFreq();
        return mMaxCPUFreq;
    }

    /**
     * 获取当前屏幕刷新率
     */
    public static float getFrameRate(){
        // Reports the rate of the activity's default display in its current mode.
        // GetMaxRefreshRate scans all supported modes instead.
        return sInstance.mCurrentActivity.getWindowManager().getDefaultDisplay().getRefreshRate();
    }

    /**
     * 读取CPU的最大主频并缓存
     */
    public static void CacheMaxCPUFreq(){
        // Reads cpu0's maximum frequency from sysfs. Any failure, or a reader that is not ready,
        // stores "N/A" in mMaxCPUFreq.
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            br = new BufferedReader(fr);

            if (br.ready()) {
                char[] freq = new char[128];
                // Reads up to 128 characters in one call. Unfilled slots stay '\0', and trim
                // removes those along with the trailing newline, because it strips every character
                // up to and including a space.
                br.read(freq, 0, freq.length);
                mMaxCPUFreq = new String(freq);
                mMaxCPUFreq = mMaxCPUFreq.trim();
            } else {
                mMaxCPUFreq = "N/A";
            }
        } catch (FileNotFoundException e) {
            mMaxCPUFreq = "N/A";
            e.printStackTrace();
        } catch (IOException e) {
            mMaxCPUFreq = "N/A";
            e.printStackTrace();
        } finally {
            // Both readers are closed in finally, so the file handle is released whether or not
            // the read succeeded.
            if(fr != null){
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns total RAM in megabytes as a decimal string, taken from the first line of
     * /proc/meminfo, or null if anything fails.
     */
    public static String getRamSize(){
        BufferedReader br = null;
        FileReader fr = null;

        String ret = null;
        try {
            //获取存储在/proc/meminfo的内容
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            //第一行，例如: MemTotal:    4422400 kB
            String line=br.readLine();

            // 按冒号和空白分割出数值部分
            String[] arrayOfString=line.split(":\\s+", 2);

            // 去掉kB单位和空格
            line=arrayOfString[1].toLowerCase().replace("kb", "").trim();

            // KB换算为MB
            ret = "" + (Long.parseLong(line)/1024);
        } catch (Throwable e) {
            Log.e(TAG, "getFreeMem error!");
            e.printStackTrace();
        } finally {
            //流一定要关闭
            try {
                if(br!=null){
                    br.close();
                }
                if(fr!=null){
                    fr.close();
                }
            } catch(Throwable e) {
                Log.e(TAG, "getFreeMem error!");
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 判断屏幕是否太大
     * @return true:屏幕太大；false：屏幕不太大
     */
    @SuppressLint("NewApi")
    private static boolean IsScreenTooLarge(int totalMem) {

        boolean screenTooLarge = false;

        WindowManager wm = (WindowManager) sInstance.mCurrentActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width;
        int height;

        width = size.x;
        height = size.y;

        if(((width > 1280 && height > 720) || (width > 720 && height > 1280)) && totalMem < 2/*GB*/* 1000 * 1000) {//屏幕分辨率大于720p且内存小于2G
            screenTooLarge = true;
        }

        return screenTooLarge;
    }

    /**
     * 获取屏幕尺寸
     */
    private static float GetAndroidScreenSize() {
        float screenSize = 0.0f;
        WindowManager wm = (WindowManager) sInstance.mCurrentActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        //屏幕尺寸
        screenSize = (float) Math.sqrt(x + y);
        return screenSize;
    }

    /**
     * 获取运营商信息
     */
    public static String GetTelecomInfo() {
        // Falls back to the fixed string "Unkwnown" when no activity is stored.
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetNetworkOperatorName();
        }
        return "Unkwnown";
    }

    /**
     * Returns the activity's network type code, or -1 when no activity is stored. IsUsingWifi
     * reads the same code.
     */
    public static int GetNetworkType() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetNetworkType();
        }
        return -1;
    }

    /**
     * 显示Loading动画
     */
    public static String ShowLoadingAnim() {
        // Returns the strings "true" or "false" instead of a boolean. "false" only means no
        // activity was stored, not that the animation failed.
        Log.i(TAG, "ShowLoadingAnim");
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "ShowLoadingAnim true");
            sInstance.mCurrentActivity.showLoadingAnim();
            return "true";
        } else {
            return "false";
        }
    }

    /**
     * 隐藏Loading动画
     */
    public static String HideLoadingAnim() {
        Log.i(TAG, "HideLoadingAnim");
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "HideLoadingAnim true");
            sInstance.mCurrentActivity.hideLoadingAnim();
            return "true";
        } else {
            return "false";
        }
    }

    /**
     * 保存图片到相册
     * @param bmpFileByteArray
     */
    public static void SaveImageIntoAlbum(byte[] bmpFileByteArray) {
        // When no activity is stored, the failure is reported back through UnitySendMessage to the
        // GameClient object's OnNativeMsgRecv with "Screenshot_NO", so the script side still
        // receives a result.
        Log.i(TAG, "SaveImageIntoAlbum");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity != null) {
            activity.saveImageIntoAlbum(bmpFileByteArray);
        } else {
            UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "Screenshot_NO");
        }
    }

    /**
     * 保存视频到相册
     * @param videoPath
     */
    public static void SaveVideoIntoAlbum(String videoPath) {
        // Same pattern as SaveImageIntoAlbum, but the failure message sent back is
        // "SaveMediaAlbum_NO".
        Log.i(TAG, "SaveVideoIntoAlbum");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity != null) {
            activity.saveVideoIntoAlbum(videoPath);
        } else {
            UnityPlayer.UnitySendMessage("GameClient", "OnNativeMsgRecv", "SaveMediaAlbum_NO");
        }
    }


    /**
     * Returns -1 when no activity is stored. Otherwise returns whatever value the activity
     * reports.
     */
    public static int GetBrightness() {
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "getScreenBrightness true");
            return sInstance.mCurrentActivity.getScreenBrightness();
        } else {
            return -1;
        }
    }

    /**
     * true only means the request was handed to the activity. The activity's own result is not
     * returned.
     */
    public static boolean SetBrightness(int brightness) {
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "SetBrightness true");
            sInstance.mCurrentActivity.SetBrightness(brightness);
            return true;
        } else {
            return false;
        }
    }

    public static boolean SetClipboard(String clipContent) {
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "setclipboard enter");
            return sInstance.mCurrentActivity.SetClipboard(clipContent);
        } else {
            Log.i(TAG, "setclipboard escaped");
            return false;
        }
    }

    /**
     * Returns null rather than an empty string when no activity is stored.
     */
    public static String GetClipboard() {
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "setclipboard enter");
            return sInstance.mCurrentActivity.GetTextFromClipboard();
        } else {
            Log.i(TAG, "setclipboard escaped");
            return null;
        }
    }

    /**
     * The string holds several permission names separated by ';'. For example,
     * "android.permission.CAMERA;android.permission.RECORD_AUDIO" becomes two entries. Null or
     * empty input does nothing.
     */
    public static void RequestDynamicPermissions(String permissionStr) {
        if (sInstance.mCurrentActivity != null && permissionStr != null && permissionStr.length() > 0) {
            Log.i(TAG, "RequestDynamicPermissions enter");
            String[] permissions = permissionStr.split(";");
            sInstance.mCurrentActivity.RequestDynamicPermissions(permissions);
        } else {
            Log.i(TAG, "RequestDynamicPermissions escaped");
        }
    }

    public static boolean DeviceVibrate(String vibratePattern) {
        if (sInstance.mCurrentActivity != null) {
            Log.i(TAG, "DeviceVibrate enter");
            return sInstance.mCurrentActivity.DeviceVibrate(vibratePattern);
        } else {
            Log.i(TAG, "DeviceVibrate escaped");
            return false;
        }
    }

    public static boolean OpenAppStorePage(String appId) {
        // A null or empty id returns false without touching the activity. An exception thrown by
        // the activity is caught and also returns false.
        if (appId == null || appId.isEmpty()) {
            return false;
        } else {
            // Jump to App Store with App Id.
            try {
                if (sInstance.mCurrentActivity != null) {
                    Log.i(TAG, "OpenAppStorePage");
                    return sInstance.mCurrentActivity.OpenAppStorePage(appId);
                }  else {
                    Log.i(TAG, "Not Activity Found when OpenAppStorePage");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Arming flag for ConnectToGamePad. It is set on the first call and never cleared.
     */
    private static boolean flag = false;
    /**
     * 手机连接手柄
     */
    public static int ConnectToGamePad() {
        int ret = -1;
        Log.i(TAG, "Connect To GamePad.");
        // The first call anywhere, normally the one from InitActivity, only sets the flag and
        // returns -1. Later calls go on to the version check.
        if (flag == false) {
            flag = true;
            return ret;
        }
        // On Android 12 (API 31) and later the method returns -1 without asking the activity to
        // connect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //Android12适配
            return ret;
        } else {
            Log.i(TAG,"Connect To GamePad.");
            CODMainActivity activity = sInstance.mCurrentActivity;
            if (activity != null) {
                activity.ConnectToGamePad();
                ret = 0;
            }
            return ret;
        }
    }

    /**
     * 手机断开手柄
     */
    public static int DisconnectToGamePad() {
        // Returns 0 once the request has been passed to the activity, and -1 only when no activity
        // is stored.
        int ret = -1;
        Log.i(TAG,"Disconnect To GamePad.");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity != null){
            activity.DisconnectToGamePad();
            ret = 0;
        }
        return ret;
    }

    /**
     * 手机手柄震动
     */
    public static int VibrateGamePad() {
        int ret = -1;
        Log.i(TAG,"Vibrate GamePad.");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity != null){
            activity.VibrateGamePad();
            ret = 0;
        }
        return ret;
    }

    /**
     * 添加本地推送通知
     * @param alertBody
     * @param delayInSeconds
     */
    public static int addNotification(String alertBody, int delayInSeconds) {
        // Returns the activity's result for the delayed notification, or -1 when no activity is
        // stored or a ClassCastException is raised.
        Log.i(TAG, String.format("Entering SSGamePluginManager.addNotification(%s, %d)...", alertBody, delayInSeconds));
        Log.i(TAG, "addNotification");
        int ret = -1;
        try {
            if (sInstance.mCurrentActivity != null) {
                ret = sInstance.mCurrentActivity.AddDelayedNotification(alertBody, delayInSeconds);
            }
        } catch(ClassCastException e) {
            // avoid crash...
        }
        return ret;
    }

    /**
     * 移除该推送通知
     * @param notificationID
     */
    public static void RemoveNotification(int notificationID) {
        Log.i(TAG, "Entering WeNZMessageHub.RemoveNotification() :" + notificationID);
    }

    /**
     * 移除所有推送通知
     */
    public static void RemoveAllNotifications() {
        Log.i(TAG, "Entering WeNZMessageHub.RemoveAllNotifications()...");
    }

    /*
     * APK中拷贝指定文件到Bank目录
     *
     *
     * @param strSrcFile 源文件路径,多个文件路径用:分隔
     * @param bankRootPath 目标目录路径
     */
    public static void CopyBankFromApk (final String strSrcFile, final String bankRootPath) {
        // Copies each listed asset into bankRootPath under the same relative name. Nothing happens
        // when no activity is stored.
        Log.i(TAG, "CopyBankFromApk called." + "srcFile:" + strSrcFile + " toDir:" + bankRootPath);
        if (sInstance.mCurrentActivity != null) {
            // Names are separated by ':'. Empty pieces, such as those from a trailing colon, are
            // skipped by the loop below.
            final String strScrFileVolume[] = strSrcFile.split(":");
            Log.i(TAG, "Calling FileCopyRunable Begin");
            try {
                // One 8 KB buffer is reused for every file in the list.
                byte[] buffer = new byte[8192];
                int count = 0;
                for (int i = 0; i < strScrFileVolume.length; ++i) {
                    if(strScrFileVolume[i].isEmpty()) {
                        continue;
                    }
                    InputStream inputStream = sInstance.mCurrentActivity.getResources().getAssets().open(strScrFileVolume[i]);
                    BufferedInputStream in = new BufferedInputStream(inputStream);
                    // The destination is a plain string concatenation, so bankRootPath needs its
                    // own trailing separator. For example, "/data/banks/" and "a.bnk" give
                    // "/data/banks/a.bnk".
                    String strDestFile = bankRootPath + strScrFileVolume[i];
                    Log.i(TAG, "Calling FileCopyRunable ScrFile=" + strScrFileVolume[i] + " strDestFile:" + strDestFile);
                    FileOutputStream fileOutputStream = new FileOutputStream(strDestFile);
                    BufferedOutputStream out = new BufferedOutputStream(fileOutputStream);
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                    out.close();
                    fileOutputStream.close();
                    in.close();
                    inputStream.close();
                }
                Log.i(TAG, "FileCopyRunable.Run finish");
            } catch (IOException e) {
                // An IOException ends the whole loop, so files after the failing one are not
                // copied.
                Log.e(TAG, "FileCopyRunable IOException" + e.toString());
            }
        }
    }

    public static boolean CheckCompass ()
    {
        // Requires a stored activity. Returns true only when the device has both an accelerometer
        // and a magnetic field sensor.
        SensorManager sensorManager=(SensorManager) sInstance.mCurrentActivity.getSystemService(Context.SENSOR_SERVICE);
        if(sensorManager==null){
            return false;
        }

        Sensor acceleroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gradienterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        return acceleroSensor != null && gradienterSensor != null;
    }

    public static void ForceGC(){
        Log.i(TAG, "ForceGC");
        System.gc();
    }

    /**
     * Uses getImei on API 26 and later and getDeviceId before that. A SecurityException, a missing
     * service or a null id all produce an empty string instead of null.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static String getIMEI(){
        String id = null;
        try {
            TelephonyManager manager = (TelephonyManager) sInstance.mCurrentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    id = manager.getImei();
                } else {
                    id = manager.getDeviceId();
                }
            }
        } catch (SecurityException e) {
            Log.i(TAG, "getIMEI fail: " + e.toString());
        }
        if (id == null)
            id = "";
        return id;
    }

    /**
     * Reads this process's /proc/<pid>/net/udp table and returns true once inContinueTimes socket
     * lines have a drop count of at least inTargetNum. inLocalPort of 0 matches any local port.
     * The matching lines do not have to be adjacent, because the counter is never reset.
     */
    public static boolean IsUdpAbnormal(int inLocalPort, int inTargetNum, int inContinueTimes) {
        int pid = android.os.Process.myPid();
        // Substitutes this process id into the path. For example, pid 1234 gives
        // /proc/1234/net/udp.
        String file_name = "/proc/pid/net/udp".replace("pid", Integer.toString(pid));
        FileReader reader = null;
        try {
            reader = new FileReader(file_name);
        } catch (FileNotFoundException exception) {
            Log.i(TAG, "IsUdpAbnormal Could not read "+file_name);
        }
        boolean is_continuous = false;
        if (reader != null) {
            try {
                BufferedReader buffered_reader = new BufferedReader(reader);
                int line_count = 0;
                int cur_continue_time = 0;
                while (true) {
                    String line = buffered_reader.readLine();
                    if (line == null) {
                        break;
                    }
                    ++line_count;
                    String[] fields = line.trim().split("\\s+");
                    // Only lines that split into exactly 13 whitespace-separated fields are
                    // checked. fields[1] is the local address and port in hex, and fields[12] is
                    // the drop count.
                    if (fields.length == 13) {
                        String[] addr = fields[1].split(":");
                        int local_port;
                        try {
                            // The port is hexadecimal. For example, "0100007F:1F90" gives port
                            // 8080. An unparsable port becomes 0, which still matches when
                            // inLocalPort is 0.
                            local_port = Integer.parseInt(addr[1], 16);
                        } catch (NumberFormatException e) {
                            Log.i(TAG, "IsUdpAbnormal failed to parse local port:" + addr[1]);
                            local_port = 0;
                        }
                        String drop_str = fields[12];
                        int drop = 0;
                        try {
                            drop = Integer.parseInt(drop_str);
                        } catch (NumberFormatException e) {
                            Log.i(TAG, "IsUdpAbnormal failed to parse drops:" + drop_str);
                            drop = 0;
                        }
                        if ((inLocalPort == 0 || local_port == inLocalPort) &&
                                (drop >= inTargetNum)) {
                            ++cur_continue_time;
                        }
                    }
                    // Checked after every line, so with inContinueTimes of 0 or less the first
                    // line read already returns true.
                    if (cur_continue_time >= inContinueTimes) {
                        is_continuous = true;
                        break;
                    } else if (line_count >= 500) { //收到500个udp socket后仍然没拿到持续异常的结果
                        break;
                    }
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return is_continuous;
    }

    /**
     * Returns the raw text of this process's UDP table, with each line ended by "\n". "N/A" is
     * returned when the file cannot be opened, and an IOException during reading leaves it as
     * "N/A".
     */
    public static String GetUdpInfo() {
        int pid = android.os.Process.myPid();
        Log.i(TAG, "GetUdpInfo pid "+pid);
        String file_name = "/proc/pid/net/udp".replace("pid", Integer.toString(pid));
        FileReader reader = null;
        try {
            reader = new FileReader(file_name);
        } catch (FileNotFoundException exception) {
            Log.i(TAG, "GetUdpInfo Could not read "+file_name);
        }
        String udp_st = "N/A";
        if (reader != null) {
            try {
                BufferedReader buffered_reader = new BufferedReader(reader);
                StringBuffer stringBuffer = new StringBuffer();
                String line = null;
                while ((line = buffered_reader.readLine()) != null) {
                    stringBuffer.append(line + "\n");
                }
                udp_st = stringBuffer.toString();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return udp_st;
    }

    public static boolean IsUsingWifi() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            // Network type code 1 from the activity is treated as Wi-Fi. With no stored activity
            // the answer is false.
            return (activity.GetNetworkType() == 1);
        }
        return false;
    }

    /**
     * 获得路径总容量标准单位是字节
     *
     * @param path
     * @return long
     */
    @SuppressWarnings("deprecation")
    public static long GetTotalDiskSpaceInBytes(String path) {
        // Picks the byte-count API on API 18 and later and falls back to block arithmetic on older
        // releases. StatFs takes the path directly, so an invalid path surfaces as its exception
        // to the caller.
        StatFs stat = new StatFs(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getTotalDiskSpaceInBytes_Api18(stat);
        } else {
            return getTotalDiskSpaceInBytes_Api4(stat);
        }
    }

    /**
     * 获得总容量的实现方法
     *
     * @param stat
     * @return long
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected static long getTotalDiskSpaceInBytes_Api18(StatFs stat) {
        return stat.getTotalBytes();
    }

    /**
     * 获得总容量的实现方法
     *
     * @param stat
     * @return long
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.DONUT)
    protected static long getTotalDiskSpaceInBytes_Api4(StatFs stat) {
        long availableSpace = -1L;
        // Both factors are widened to long before multiplying, because the int product overflows.
        // For example, 4096 * 2,000,000 = 8,192,000,000 exceeds the int range.
        availableSpace = (long)stat.getBlockSize() *(long)stat.getBlockCount();
        return availableSpace;
    }

    /**
     * 获得路径可用的容量标准单位是字节
     *
     * @param path
     * @return long
     */
    @SuppressWarnings("deprecation")
    public static long GetAvailableDiskSpaceInBytes(String path) {
        // Same version split as GetTotalDiskSpaceInBytes, but reports the bytes available to the
        // app instead of the total.
        StatFs stat = new StatFs(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getAvailableDiskSpaceInBytes_Api18(stat);
        } else {
            return getAvailableDiskSpaceInBytes_Api4(stat);
        }
    }

    /**
     * 获得可用容量的实现方法
     *
     * @param stat
     * @return long
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected static long getAvailableDiskSpaceInBytes_Api18(StatFs stat) {
        return stat.getAvailableBytes();
    }

    /**
     * 获得可用容量的实现方法
     *
     * @param stat
     * @return long
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.DONUT)
    protected static long getAvailableDiskSpaceInBytes_Api4(StatFs stat) {
        long availableSpace = -1L;
        // Uses available blocks rather than free blocks, and widens to long for the same overflow
        // reason as the total-space fallback.
        availableSpace = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
        return availableSpace;
    }

    /**
     * Returns -1 when no activity is stored. Otherwise returns the percentage reported by the
     * activity.
     */
    public static int GetBatteryLevelInPercentage() {
        Log.i(TAG, "GetBatteryLevelInPercentage...");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetBatteryLevelInPercentage();
        }
        return -1;
    }

    public static void Req3DTouchSupportedInfo() {
        Log.i(TAG, "Req3DTouchSupportedInfo...");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            activity.Req3DTouchSupportedInfo();
        }
    }

    public static int GetBatteryChargingState() {
        Log.i(TAG, "GetBatteryChargingState...");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetBatteryChargingState();
        }
        return -1;
    }

    /**
     * The emulator getters return fixed fallbacks without an activity: 0 for the quality and
     * frame-rate levels, and 720 for the resolution height.
     */
    public static int GetEmulatorQualityLevel() {
        Log.i(TAG, "GetEmulatorQualityLevel...");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetEmulatorQualityLevel();
        }
        return 0;
    }

    public static int GetEmulatorFrameRateLevel() {
        Log.i(TAG, "GetEmulatorFrameRateLevel...");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetEmulatorFrameRateLevel();
        }
        return 0;
    }

    public static int GetEmulatorResolutionHeight() {
        Log.i(TAG, "GetEmulatorResolutionHeight...");
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetEmulatorResolutionHeight();
        }
        return 720;
    }

    /**
     * Returns the whole asset as a byte array, or null when no activity is stored or any exception
     * occurs.
     */
    public static byte[] ReadAllBytes(String assetName) {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            try {
                InputStream inputStream = activity.getResources().getAssets().open(assetName);
                // The buffer is sized from available(). The loop keeps reading into the rest of it
                // until the count is used up or read returns -1, and any bytes not read stay zero.
                int length = inputStream.available();
                byte [] buffer = new byte[length];
                for (int bytesRead = 0, offset = 0; length > 0; length -= bytesRead, offset += bytesRead) {
                    bytesRead = inputStream.read(buffer, offset, length);
                    if (bytesRead == -1)
                        break;
                }
                return buffer;
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Reads one file from inside the mounted main expansion file for this package and version.
     * Returns null when no activity is stored, the file is missing, or anything throws.
     */
    public static byte[] ReadAllBytesUseOBB(String obbName) {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity == null)
            return null;

        try {
            String packName = activity.getPackageName();
            PackageManager pm = sInstance.mCurrentActivity.getPackageManager();
            int versionCode = pm.getPackageInfo(packName, 0).versionCode;
            // Builds the name as main.<versionCode>.<package>.obb in the app's OBB directory. For
            // example, version 42 gives main.42.<package>.obb.
            String obbFilePath = sInstance.mCurrentActivity.getObbDir().getPath() + "/main." + versionCode + "." + packName + ".obb";
            StorageManager storageManager = (StorageManager) sInstance.mCurrentActivity.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
            // The mount path and obbName are joined with nothing in between, so obbName has to
            // supply its own leading separator.
            String resourcePath = storageManager.getMountedObbPath(obbFilePath) + obbName;
            File obbFile = new File(resourcePath);
            if (!obbFile.exists()) {
                throw new FileNotFoundException(resourcePath);
            }else {
                FileInputStream inputStream = new FileInputStream(obbFile);

                // The buffer size is the file length cast to int, and the loop fills it with
                // repeated reads starting at offset 0.
                int length = (int)obbFile.length();
                byte [] buffer = new byte[length];
                for(int bytesRead = 0, offset = 0; length > 0; length -= bytesRead, offset += bytesRead)
                {
                    bytesRead = inputStream.read(buffer, offset, length);
                }

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean IsSplashPlaying(){
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.IsSplashPlaying();
        }
        return false;
    }

    public static boolean UseVideoSplash(){
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.UseVideoSplash();
        }
        return false;
    }

    /**
     * 检测权限
     * @return promission granted status.
     */
    public static int CheckPermissionState(String permission) {
        // Returns 0 when the permission is granted. It returns 1 when the platform says a
        // rationale should be shown first, and 2 otherwise, meaning request directly. Requires a
        // stored activity.
        Context context = sInstance.mCurrentActivity.getApplicationContext();
        Log.i(TAG, "CheckPermissions permission:" + permission);

        if (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return 0; // has been granted.
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(sInstance.mCurrentActivity, permission)) {
            return 1; // need show interface.
        } else {
            return 2; // need request permission directly.
        }
    }

    /**
     * 检测多个权限
     * @return promission granted status. boolean list. true is has been granted, false no has been granted.
     */
    public static boolean[] CheckPermissionsState(String[] permissionList) {
        // Returns one flag per input name, in the same order. A null entry, or one that is not
        // granted, gives false.
        boolean[] grantResultList = new boolean[permissionList.length];

        Context context = sInstance.mCurrentActivity.getApplicationContext();
        for (int i=0; i<permissionList.length; i++) {
            Log.i(TAG, "CheckPermissions permission:" + permissionList[i]);
            if (permissionList[i] != null && permissionList[i] != "" &&
                    ContextCompat.checkSelfPermission(context, permissionList[i]) ==
                            PackageManager.PERMISSION_GRANTED) {
                grantResultList[i] = true;
            } else {
                grantResultList[i] = false;
            }
        }

        return grantResultList;
    }

    /**
     * 前往应用详情设置页
     * @return none.
     */
    public static void gotoPermission(String permission) {
        // The permission argument is only logged. The intent always opens this app's details page
        // in system settings.
        Log.i(TAG, "gotoPermission permission:" + permission);
        Context context = sInstance.mCurrentActivity.getApplicationContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否开启定位
     */
    public static boolean isLocationServiceEnable() {
        // Only the GPS provider is checked, so location enabled through other providers alone
        // reports false.
        Context context = sInstance.mCurrentActivity.getApplicationContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsProvider) {
            return true;
        }
        return false;
    }

    /**
     * 获取qimei
     */
    public static String GetBeaconQImei() {
        // Finds the key in the bundled MSDKConfig.ini asset and asks BeaconReport for the matching
        // Qimei. Returns its 16-character form, or an empty string on a missing key, a null result
        // or any exception.
        try {
            InputStream inputStream = sInstance.mCurrentActivity.getApplicationContext().getAssets().open("MSDKConfig.ini");
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // as UTF-8 and trimmed.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            String keyValueString = new String(bytes, "utf8").trim();
            // Captures the word characters after the first "BEACON_APP_KEY_ANDROID =" entry, with
            // spaces allowed around '='. For example, "BEACON_APP_KEY_ANDROID = ABC123" captures
            // "ABC123".
            String regex = "BEACON_APP_KEY_ANDROID\\s*=\\s*(\\w+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(keyValueString);
            String beaconKey = null;
            if (matcher.find()) {
                beaconKey = matcher.group(1);
            }
            if (beaconKey == null || beaconKey.isEmpty()) {
                Log.i(TAG, "GetBeaconKey null");
                return "";
            }
            Log.i(TAG, "GetBeaconKey " + beaconKey);

            String qimei16 = "";
            Qimei qimei = BeaconReport.getInstance().getQimei(beaconKey);
            if (qimei != null) {
                qimei16 = qimei.getQimei16();
            }
            Log.i(TAG, "GetBeaconQImei " + qimei16);
            return qimei16;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 推送开启判断
     */
    public static boolean AreNotificationsEnabled(){
        // Requires a stored activity, since its application context is used directly.
        return NotificationManagerCompat.from(sInstance.mCurrentActivity.getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * 获取应用首次安装时间
     */
    public static long GetFirstInstallTime() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if(activity != null){
            return activity.GetFirstInstallTime();
        }
        return 0;
    }

    /**
     * Returns the highest refresh rate among the display's supported modes on API 23 and later. It
     * falls back to the current rate on older releases or when no modes are listed, and returns 0
     * on a missing WindowManager, a missing display or an exception.
     */
    public static float GetMaxRefreshRate() {
        float refreshRate = 0.0f;
        try {
            WindowManager wm = sInstance.mCurrentActivity.getWindowManager();
            if (wm == null) {
                Log.i(TAG, "GetMaxRefreshRate failed. WindowManager is null.");
                return 0;
            }

            Display display = wm.getDefaultDisplay();
            if (display == null) {
                Log.i(TAG, "GetMaxRefreshRate failed. Display is null.");
                return 0;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Display.Mode[] modes = display.getSupportedModes();
                if (modes.length >= 1) {
                    Display.Mode maxMode = modes[0];
                    for (int i = 1; i < modes.length; i++) {
                        Display.Mode mode = modes[i];
                        // The strict comparison keeps the first mode seen when two modes share the
                        // highest rate.
                        if (maxMode.getRefreshRate() < mode.getRefreshRate()) {
                            maxMode = mode;
                        }
                    }
                    refreshRate = maxMode.getRefreshRate();
                    Log.i(TAG, "MaxRefreshRate:" + refreshRate);
                    return refreshRate;
                }
            }

            refreshRate = display.getRefreshRate();
            Log.i(TAG, "RefreshRate:" + refreshRate);
            return refreshRate;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "GetMaxRefreshRate failed.");
        return 0;
    }

    /**
     * Picks the supported mode with the highest refresh rate and asks the window to prefer it.
     * Does nothing below API 23, or when that mode is already preferred.
     */
    public static void ModifyPreferredDisplayModeMax() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowManager wm = sInstance.mCurrentActivity.getWindowManager();
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();

                    Display.Mode[] modes = display.getSupportedModes();
                    if (modes.length >= 1) {
                        Display.Mode maxMode = modes[0];
                        for (int i = 1; i < modes.length; i++) {
                            Display.Mode mode = modes[i];
                            if (maxMode.getRefreshRate() < mode.getRefreshRate()) {
                                maxMode = mode;
                            }
                        }

                        Log.i(TAG, "PreferredDisplayMode RefreshRate:" + maxMode.getRefreshRate());
                        final Window window = sInstance.mCurrentActivity.getWindow();
                        if (window != null) {
                            final WindowManager.LayoutParams params = window.getAttributes();
                            if (params != null) {
                                if (params.preferredDisplayModeId != maxMode.getModeId()) {
                                    // The mode id is written into the attributes object here, but
                                    // it only takes effect once setAttributes runs. Window updates
                                    // must happen on the UI thread, so that call is posted there.
                                    params.preferredDisplayModeId = maxMode.getModeId();
                                    sInstance.mCurrentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                window.setAttributes(params);
                                                Log.i(TAG, "PreferredDisplayMode RefreshRate Success!");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the mode whose rate is the lowest one above targetRefreshRate - 1. If no mode clears
     * that threshold, it chooses the fastest mode. It then asks the window to prefer it on the UI
     * thread.
     */
    public static void ModifyPreferredDisplayMode(int targetRefreshRate) {
        try {
            Log.i(TAG, "PreferredDisplayMode TargetRefreshRate:" + targetRefreshRate);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowManager wm = sInstance.mCurrentActivity.getWindowManager();
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    Display.Mode[] modes = display.getSupportedModes();
                    if (modes.length >= 1) {
                        Display.Mode bestMode = modes[0];
                        for (int i = 1; i < modes.length; i++) {
                            Display.Mode curMode = bestMode;
                            float curRefreshRate = curMode.getRefreshRate();
                            Display.Mode nextMode = modes[i];
                            float nextRefreshRate = nextMode.getRefreshRate();
                            // For example, with modes 60, 90 and 120 and a target of 90, the
                            // threshold is 89. Starting from 60, the loop moves to 90 because it
                            // is faster, then keeps 90 because 120 is not lower. With a target of
                            // 144, nothing clears 143, so the fastest mode, 120, wins.
                            bestMode = curRefreshRate > targetRefreshRate - 1 ?
                                    ((nextRefreshRate > targetRefreshRate - 1 && nextRefreshRate < curMode.getRefreshRate()) ?
                                            nextMode : curMode) :
                                    ((nextRefreshRate > curRefreshRate) ? nextMode : curMode);
                        }

                        Log.i(TAG, "PreferredDisplayMode RefreshRate:" + bestMode.getRefreshRate());
                        final Window window = sInstance.mCurrentActivity.getWindow();
                        if (window != null) {
                            final WindowManager.LayoutParams params = window.getAttributes();
                            if (params != null) {
                                if (params.preferredDisplayModeId != bestMode.getModeId()) {
                                    params.preferredDisplayModeId = bestMode.getModeId();
                                    sInstance.mCurrentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (window != null) {
                                                    window.setAttributes(params);
                                                    Log.i(TAG, "PreferredDisplayMode RefreshRate Success!");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the window's preferredDisplayModeId back to that mode's refresh rate. Returns 0 below
     * API 23, when no supported mode has that id, or on an exception.
     */
    public static float GetPreferredRefreshRate() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowManager wm = sInstance.mCurrentActivity.getWindowManager();
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    Display.Mode[] modes = display.getSupportedModes();

                    Window window = sInstance.mCurrentActivity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        if (params != null) {
                            int key = params.preferredDisplayModeId;
                            for (int j = 0; j < modes.length; j++) {
                                if (key == modes[j].getModeId()) {
                                    return modes[j].getRefreshRate();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Calls ConnectivityManager's non-public getMobileDataEnabled through reflection. A missing
     * method, a blocked access or any other failure is caught and reported as false.
     */
    public static boolean isMobileDataEnabled() {
        boolean isEnabled = false;
        try {
            CODMainActivity activity = sInstance.mCurrentActivity;
            Context applicationContext = activity.getApplicationContext();
            ConnectivityManager conn = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            String methodName = "getMobileDataEnabled";
            Method method = ConnectivityManager.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            isEnabled = (boolean) method.invoke(conn);
            Log.i(TAG, "bluefern isMobileDataEnabled " + isEnabled);
        } catch (Exception e) {
            Log.i(TAG,"bluefern isMobileDataEnabled get error "+e.getMessage());
            e.printStackTrace();
            Log.i(TAG, "bluefern isMobileDataEnabled false");
        }
        return isEnabled;
    }

    public static void registerMobileSocket() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return;
        activity.registerMobileSocket();
    }

    /**
     * Returns null or the installer reported by PackageManager for the given package. An empty
     * string is returned only when the lookup throws, for example for an unknown package.
     */
    public static String getInstallerPackageName(String apkName) {
        try {
            CODMainActivity activity = sInstance.mCurrentActivity;
            PackageManager pm = activity.getPackageManager();
            return pm.getInstallerPackageName(apkName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Passes both names straight to PackageManager. Any exception it throws is caught and printed,
     * so the caller gets no failure signal.
     */
    public static void setInstallerPackageName(String apkName, String installerApkName) {
        try {
            CODMainActivity activity = sInstance.mCurrentActivity;
            PackageManager pm = activity.getPackageManager();
            pm.setInstallerPackageName(apkName, installerApkName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without an activity. Otherwise returns the activity's result for binding or
     * unbinding the cellular network.
     */
    public static boolean BindCellularNetwork(boolean bind) {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return false;
        return activity.BindCellularNetwork(bind);
    }

    public static void UnregisterMobileSocket() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return;
        activity.UnregisterMobileSocket();
    }

    public static void RequestWriteSettings() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return;
        activity.requestWriteSettings();
    }

    public static boolean IsOpenWriteSettings() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return false;
        return activity.isOpenWriteSettings();
    }

    /**
     * 获取运营商类型
     */
    public static int GetCellularOperatorsType() {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return 0;
        return activity.GetCellularOperatorsType();
    }

    /**
     * Returns 0 without an activity. Otherwise returns the id produced by the activity's calendar
     * insert.
     */
    public static long AddCalendarEvent(String strTitle, String strTime, long activityStartTime, long activityEndTime, int rewindTime) {
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return 0;
        return activity.AddCalendarEvent(strTitle, strTime, activityStartTime, activityEndTime, rewindTime);
    }

    public static boolean DeleteCalendarEvent(int eventId){
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return false;
        return activity.DeleteCalendarEvent(eventId);
    }

    public static int QueryCalendarEvents(String strPackageName, String strPackageSecret){
        CODMainActivity activity = sInstance.mCurrentActivity;
        if (activity == null) return -1;
        return activity.QueryCalendarEvents(strPackageName, strPackageSecret);
    }

    /** Below static variables and static functions are only used by CrashSight.
     */
    private static final String kCrashSightUserWhitelistString = "CRASH_SIGHT_USER_WHITELIST";
    /**
     * Key of the integer threshold in the player-prefs SharedPreferences that
     * CrashSightGetThresholdNumber reads.
     */
    private static final String kCrashSightThresholdNumberString = "CRASH_SIGHT_THRESHOLD_NUMBER";
    private static final String kCrashSightForceEnableFilePath = "force_enable_crashsight.codm.dat";
    /**
     * With the default of 256, every number from CrashSightGetRandomNumber, which are 0 to 255,
     * passes the rand < threshold test, so no one is excluded by sampling.
     */
    private static int kCrashSightDefaultThresholdNumber = 256; // every random number is below this, so all users are targets by default.

    /**
     * Draws a fresh number in [0, 256) on each call. Only the first GetCrashSightIsTargetUser call
     * uses it, because that result is cached.
     */
    private static int CrashSightGetRandomNumber() {
        try {
            Random random = new Random();
            int number = random.nextInt(256); // random number range: [0,256)
            Log.i(TAG, "CrashSightGetRandomNumber: " + number);
            return number;
        } catch (Exception e) {
            Log.e(TAG, "CrashSightGetRandomNumber Exception. " + e.toString());
            return 0;
        }
    }

    /**
     * A non-zero integer under the whitelist key in "<package>.v2.playerprefs" marks the user. A
     * missing key, or any exception, counts as not listed.
     */
    private static boolean CrashSightUserWhitelist() {
        try {
            Context context = UnityPlayer.currentActivity.getApplicationContext();
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);

            int whitelist = pref.getInt(kCrashSightUserWhitelistString, 0);
            Log.i(TAG, "CrashSightUserWhitelist:" + whitelist);
            return whitelist != 0;
        } catch (Exception e) {
            Log.e(TAG, "CrashSightUserWhitelist Exception. " + e.toString());
            return false;
        }
    }

    private static boolean CrashSightForceEnableFile() {
        try {
            String sdcardPath = Environment.getExternalStorageState();
            Context context = UnityPlayer.currentActivity.getApplicationContext();
            if (Environment.MEDIA_MOUNTED.equals(sdcardPath)){
                String gamePackagePath = context.getExternalFilesDir("Config").getAbsolutePath();

                if (new File(gamePackagePath, kCrashSightForceEnableFilePath).exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, "CrashSightForceEnableFile Exception. " + e.toString());
            return false;
        }
    }

    /**
     * Requires a stored activity. The activity performs the initialization itself.
     */
    public static void ForceInitCrashSight() {
        sInstance.mCurrentActivity.forceInitCrashSight();
    }

    /**
     * Reads the threshold from the same preferences file as the whitelist flag. A missing key or
     * an exception gives the default of 256.
     */
    private static int CrashSightGetThresholdNumber() {
        try {
            Context context = UnityPlayer.currentActivity.getApplicationContext();
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
            return pref.getInt(kCrashSightThresholdNumberString, kCrashSightDefaultThresholdNumber);
        } catch (Exception e) {
            Log.e(TAG, "CrashSightGetThresholdNumber Exception. " + e.toString());
            return kCrashSightDefaultThresholdNumber;
        }
    }

    /** Used to remember the result of call GetCrashSightIsTargetUserInternal() once to
     *  avoid roolback the draw state.
     *  0: not target user.
     *  1: target user.
     */
    private static int m_CrashSightIsTargetUserState = -1;

    /**
     * @return true: Use target. false: Not use target.
     */
    public static boolean GetCrashSightIsTargetUser() {
        // Target user state is calculate only at the first time.
        // Calculate method is GetCrashSightIsTargetUserInternal(). Please see details in it.
        if (m_CrashSightIsTargetUserState < 0) {
            // Computed once per process. The -1 sentinel means not yet computed, and afterwards
            // the stored 0 or 1 is returned, so a second random draw cannot flip the answer.
            m_CrashSightIsTargetUserState = GetCrashSightIsTargetUserInternal() ? 1 : 0;
        }

        return m_CrashSightIsTargetUserState != 0;
    }

    /**
     * See the decription of GetCrashSightIsTargetUser()
     * @return
     */
    public static boolean GetCrashSightIsTargetUserInternal() {
        // The do-while(false) block exists so that break can jump to the shared "return true".
        // Listed users return true at once. Everyone else is sampled: a threshold of 64 accepts
        // draws 0 to 63, which is a quarter of the 256 values.
        do {
            // 1. Whether the user is on white list:
            //    If the user is on white list, the user is target user.
            if (CrashSightUserWhitelist()) {
                return true;
            }

            // 2. The random choice by the user:
            //    [0, 256) random choose the user one number and user one number from remote.
            //    If the number >= remote number, the user isn't target user.
            int rand = CrashSightGetRandomNumber();
            int thresholdValue = CrashSightGetThresholdNumber();
            Log.i(TAG, "[GetCrashSightIsTargetUserInternal] RandomNumber:" + rand + "  ThresholdNumber:" + thresholdValue);
            if (rand < thresholdValue) {
                break;
            }

            return false;
        } while (false);

        return true;
    }

    /**
     * Both package helpers use the stored activity and fail if InitActivity has not run.
     */
    public static PackageManager getPackageManager() {
        Activity activity = sInstance.mCurrentActivity;
        return activity.getPackageManager();
    }

    public static String getPackageName() {
        Activity activity = sInstance.mCurrentActivity;
        return activity.getApplicationContext().getPackageName();
    }

    /**
     * Returns null if the package lookup throws. getPackageVersionCode turns that null into a
     * version code of 0.
     */
    public static PackageInfo getPackageInfo() {
        PackageManager pm = getPackageManager();
        String packName = getPackageName();
        try {
            return pm.getPackageInfo(packName, 0);
        } catch (Exception ex) {
        }
        return null;
    }

    public static int getPackageVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null) {
            return 0;
        }

        return packageInfo.versionCode;
    }

    /**
     * 是否使用VPN
     */
    public static boolean IsUsingVPN() {
        // Both of these delegate without a null check, so they need a stored activity.
        return sInstance.mCurrentActivity.IsUsingVPN();
    }

    public static boolean isFoldableDevice(){
        return sInstance.mCurrentActivity.isFoldableDevice();
    }

    /**
     * 震动设备
     */
    public static void VibrateDeviceAndroid(int ms, int duration) {
        // Uses UnityPlayer.currentActivity, not the activity stored by InitActivity. Below API 26
        // nothing vibrates.
        try {
            Activity activity = UnityPlayer.currentActivity;
            Context context = activity.getApplicationContext();

            //震动时间管理
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if(vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The second argument of createOneShot is the amplitude, which must be 1 to
                    // 255 or VibrationEffect.DEFAULT_AMPLITUDE. Other values throw
                    // IllegalArgumentException, which the catch below logs.
                    vibrator.vibrate(VibrationEffect.createOneShot(ms, duration));
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "VibrateDeviceAndroid Exception. " + ex.toString());
        }
    }
}
