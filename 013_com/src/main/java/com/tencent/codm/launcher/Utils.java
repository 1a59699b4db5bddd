/*
 * Static helpers that a Unity game calls for platform work: checking and restoring screen
 * orientation, passing launch URL-scheme data back to Unity as messages, opening the store page
 * for Google Play services, guessing whether the device is an emulator, reading the operator name,
 * and checking or opening notification settings. Every helper reads UnityPlayer.currentActivity,
 * so that activity must be set before any of them runs. The static awakeIntent is shared state
 * that both SendOnNewIntentEvent and getLaunchURLScheme overwrite.
 */
package com.tencent.codm.launcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Utils {
    enum MobileNetworkType {
        TYPE_UNKNOWN,
        TYPE_2G,
        TYPE_3G,
        TYPE_4G,
        TYPE_WiFi;
    }

    /**
     * Each state carries a fixed integer code, from -3 for INVALID up to 2 for UPDATING, which
     * value() returns.
     */
    enum GoogleServiceState {
        INVALID(-3),
        MISSING(-2),
        DISABLED(-1),
        AVAILABLE(0),
        UPDATE_REQUIRED(1),
        UPDATING(2);

        private final int code;

        GoogleServiceState(int code) {
            this.code = code;
        }

        public int value() {
            return this.code;
        }
    }

    //检测方向
    public static void restoreOrientation() {
        // Requests orientation value 0 only when isCorrectOrientation rejects the current value;
        // an accepted value leaves the activity untouched.
        if(!isCorrectOrientation()){
            UnityPlayer.currentActivity.setRequestedOrientation(0);
        }
    }

    public static boolean isCorrectOrientation(){
        int ori = UnityPlayer.currentActivity.getResources().getConfiguration().orientation;
        // Only the raw configuration values 0, 6, 8 and 11 count as correct; any other value makes
        // restoreOrientation act.
        return ori == 0 ||
                ori == 6 ||
                ori == 8 ||
                ori == 11;
    }

    //Scheme Call 入口
    static Intent awakeIntent;
    public static void SendOnNewIntentEvent(Intent intent) {
        awakeIntent = intent;
        print("SendOnNewIntentEvent");
        // The value sent comes from getLaunchURLScheme, which replaces awakeIntent with the
        // activity's current intent, so the intent passed in is kept only until this call.
        SendUnityEvent("ON_SCHEME_CALL", getLaunchURLScheme());
    }
    private static void SendUnityEvent(String eventName, /*nullable*/String value) {
        // Null or empty event names are dropped without sending anything.
        if (eventName == null || eventName.equals("")) return;
        // A null value becomes empty, so a launch with no URI sends "ON_SCHEME_CALL|".
        String msg = String.format("%s|%s", eventName, value == null ? "" : value);
        UnityPlayer.UnitySendMessage("AndroidAndIPhoneEventObserver", "onReceiveEvent", msg);
    }
    private static String getURLSchemeFromIndent(Intent intent) {
        if (intent == null) return null;
        // Runs before the data is read, so any timestamp it appends is part of the returned
        // string.
        checkThirdAppURLScheme(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String s = uri.toString().replace("?", "&");
            print(String.format("urlscheme %s", s));
            return s;
        }
        return null;
    }

    private static void checkThirdAppURLScheme(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String str = uri.toString();
                
                if (str.contains("ThirdAppLauncher")) {
                    if (!str.contains("LaunchTimeStamps=")) {  
                        str += "&LaunchTimeStamps=";
                        str += System.currentTimeMillis();
                        intent.setData(Uri.parse(str));
                    } 
                }
            }
        }
    }
    
    public static String getLaunchURLScheme() {
        awakeIntent = UnityPlayer.currentActivity.getIntent();
        return getURLSchemeFromIndent(awakeIntent);
    }

    
    @SuppressLint("DefaultLocale")
    public static void installPlayService() {
        Activity context = UnityPlayer.currentActivity;
        try {
            // Tries the market: scheme first; if no activity handles it, the https store page is
            // opened instead.
            String url = String.format("market://details?id=%s", "com.google.android.gms");
            print(String.format("[gms] start intent %s", url));
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            String url = String.format("https://play.google.com/store/apps/details?id=%s", "com.google.android.gms");
            print(String.format("[gms] start intent %s", "com.google.android.gms"));
            // This second start is not caught, so an ActivityNotFoundException here reaches the
            // caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
    public static boolean isEmulator() {
        Activity context = UnityPlayer.currentActivity;

        Intent intentToResolve = new Intent();
        // A device where no activity can resolve this dial intent is treated as an emulator by the
        // final check.
        intentToResolve.setData(Uri.parse("tel:123456"));
        intentToResolve.setAction(Intent.ACTION_DIAL);
        ComponentName cn = intentToResolve.resolveActivity(context.getPackageManager());
        boolean canResolvePhoneIntent = cn != null;

        // The logged flags and the returned test differ: the "Emulator" model check is only
        // logged, the "android" model check is only returned, and canResolveIntent logs the
        // negated result.
        print(String.format("generic:%b", Build.FINGERPRINT.startsWith("generic")));
        print(String.format("vbox:%b", Build.FINGERPRINT.toLowerCase().contains("vbox")));
        print(String.format("test-keys:%b",Build.FINGERPRINT.toLowerCase().contains("test-keys")));
        print(String.format("google_sdk:%b",Build.MODEL.contains("google_sdk")));
        print(String.format("Emulator:%b",Build.MODEL.contains("Emulator")));
        print(String.format("x86:%b",Build.MODEL.contains("Android SDK built for x86")));
        print(String.format("Genymotion:%b", Build.MANUFACTURER.contains("Genymotion")));
        print(String.format("BRAND generic:%b",Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")));
        print(String.format("google_sdk product:%b", "google_sdk".equals(Build.PRODUCT)));
        print(String.format("TelephonyManager:%b",((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")));
        print(String.format("canResolveIntent:%b", !canResolvePhoneIntent));
        // Any single heuristic is enough: the result is the OR of all of them, so one matching
        // build field or a missing dialer returns true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                ||Build.MODEL.equalsIgnoreCase("android")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                || !canResolvePhoneIntent;
    }
    static Activity getContext() { return UnityPlayer.currentActivity; }

    public static String getNetworkOperatorName() {
        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator_name = manager.getNetworkOperatorName();
        String sim_operator_name = manager.getSimOperatorName();
        // A null or empty operator name is reported as "Unknown"; the SIM operator name is only
        // logged.
        if(operator_name == null || operator_name.length() == 0) operator_name = "Unknown";
        print(String.format("operator_name<%s> sim_operator_name<%s>", operator_name, sim_operator_name));
        return operator_name;
    }

    public static boolean isUserNotificationEnabled() {
        print("CALL isUserNotificationEnabled");
        boolean enabled = false;
        // From Android N on, this asks NotificationManager directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            enabled = ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        } else {
            // Below Android N the app-op check is read by reflection instead.
            enabled = isUserNotificationEnabled_lower();
        }
        print(String.format(">> isUserNotificationEnabled = %s", enabled));

        return enabled;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isUserNotificationEnabled_lower() {
        print("CALL isUserNotificationEnabled_lower");
        AppOpsManager mAppOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class<?> cls = Class.forName(AppOpsManager.class.getName());
            // Looks up checkOpNoThrow(op, uid, packageName) and the OP_POST_NOTIFICATION constant
            // by reflection, since the shown code reaches neither through the public API.
            Method method = cls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            int invoke = 0;
            Field declaredField = cls.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            int value = ((Integer) declaredField.get(Integer.class)).intValue();
            invoke = (Integer) method.invoke(
                    mAppOps,
                    value,
                    getContext().getApplicationInfo().uid,
                    getContext().getPackageName());

            // A result of 0 is AppOpsManager's allowed mode; any other mode counts as disabled.
            return invoke == 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection or invocation failure is reported as notifications disabled.
            return false;
        }
    }

    public static void openAppSettings() {
        print("CALL openAppSettings");
        try { 
                Intent intent = new Intent();
                // Opens this app's notification settings, passing the package name and uid as
                // extras.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getContext().getPackageName());
                intent.putExtra("app_uid", getContext().getApplicationInfo().uid); 
                getContext().startActivity(intent); 

        } catch (ActivityNotFoundException e) { //做一个容错机制 
            // If that screen is missing, the app's details page is opened from a package: URI; a
            // failure here is not caught.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null)); 
            getContext().startActivity(intent); } 
        } 

    private static void print(String msg) {
        // All helper logs go to info level under the tag "Utils".
        Log.i("Utils", msg);
    }
}
