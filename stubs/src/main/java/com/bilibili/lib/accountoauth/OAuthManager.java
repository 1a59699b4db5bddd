package com.bilibili.lib.accountoauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Stand-in for the video site's account OAuth SDK (com.bilibili.lib.accountoauth): one manager
 * serving the sign-in activity and the web page bridge. Sign-in answers "not signed in" (no code)
 * unless a test's own call sets {@link #grantedCode}.
 */
public class OAuthManager {
    /** The manager created last; the web page bridge hands the authorised code to it. */
    public static OAuthManager instance;
    /** Set only by a test: the code a sign-in answers with. Null means "not signed in". */
    public static String grantedCode;

    public interface IOauthCallback {
        void onGetCode(String code, String errorMessage);
    }

    private final Activity activity;
    private final String clientId;
    private final String packageName;
    private IOauthCallback callback;
    private String authCode;

    public OAuthManager(Activity activity, String clientId, String packageName) {
        this.activity = activity;
        this.clientId = clientId;
        this.packageName = packageName;
        instance = this;
    }

    public void setOAuthCallback(IOauthCallback callback) {
        this.callback = callback;
    }

    /** Answers at once: the granted code, or none with "not signed in". */
    public void startOauth() {
        recordEvent("start oauth, client " + clientId);
        if (callback == null) {
            return;
        }
        if (grantedCode != null) {
            saveAuthCode(grantedCode);
            callback.onGetCode(grantedCode, null);
        } else {
            callback.onGetCode(null, "not signed in");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void finish() {
        callback = null;
    }

    public void saveAuthCode(String code) {
        authCode = code;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void recordEvent(String event) {
        Log.i("OAuthManager", event);
    }

    public String packageName() {
        return packageName;
    }

    /** The MD5 of the package's first signing certificate, upper-case hex; "" when there is none. */
    public static String getAppSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            Signature signature = info.signatures[0];
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signature.toByteArray())) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
