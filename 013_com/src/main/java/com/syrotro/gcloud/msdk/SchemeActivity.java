/*
 * Receives a deep-link Uri whose scheme begins with SCHEME, turns its query into a Bundle and
 * starts the game's activity with those extras. The launch target is either the class named by the
 * "MSDK_GAME_ACTIVITY_CLASS_NAME" lookup or the package's own launch intent. Every path through
 * onCreate calls finish, so this activity never stays on screen.
 */
package com.syrotro.gcloud.msdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrotro.gcloud.msdk.pelronix.core.tools.CommonTools;
import com.syrotro.gcloud.msdk.pelronix.core.tools.IT;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

public class SchemeActivity extends Activity {
	private static final String TAG = "SchemeActivity";
	public static final String SCHEME = "tencentmsdk";
	/**
	 * Set only after a launch intent exists, so it holds the last forwarded Uri and stays null
	 * until then; nothing here clears it.
	 */
	public static Uri SCHEME_URI;
	
	public static final String FROM_MSDK_SCHEME_ACTIVITY = "fromShemeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MSDKLog.i("","SchemeActivity is onStart");
		
		Intent intent = this.getIntent();
		if (intent == null) {
			MSDKLog.e("","form scheme intent is null");
			finish();
			return;
		}
		Uri uri = intent.getData();
		if (uri == null) {
			finish();
			return;
		}
		String uriFrom = uri.getScheme();
		MSDKLog.d("","Uri from scheme is : " + uriFrom);
		// This is a prefix test, not an equality test: a scheme made of SCHEME plus more
		// characters also passes, while a null or empty scheme is rejected.
		if (TextUtils.isEmpty(uriFrom) || !uriFrom.startsWith(SCHEME)) {
			MSDKLog.e("","scheme fail for Uri : " + uriFrom + ", SCHEME : " + SCHEME);
			finish();
			return;
		}
		try {
			Bundle data = CommonTools.parseUriQuery2Bundle(uri);
			// The flag is stored as the string "true", not a boolean, and is added before the
			// bundle is copied into the launch intent.
			data.putString(FROM_MSDK_SCHEME_ACTIVITY, "true");
			MSDKLog.d("","uri bundle : " + data.toString());
		    // The default is an empty string, which sends control to the else branch and the
		    // package's launch intent.
		    String launchClassName =  IT.Meta.readFromAppLN(this, "MSDK_GAME_ACTIVITY_CLASS_NAME", "");
		    Intent launchIntent;
		    if (!TextUtils.isEmpty(launchClassName)) {
		    	MSDKLog.d("","Use game's startActivity : " + launchClassName);
                launchIntent = new Intent();
                launchIntent.setClassName(this, launchClassName);
            } else {
				PackageManager packageManager = getPackageManager();  
				String packageName = getPackageName();
				MSDKLog.d("","Use packageName : " + packageName);
				launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            }
            
			// getLaunchIntentForPackage returns null when the package has no launcher entry; then
			// nothing starts and SCHEME_URI is unchanged, but the activity still finishes.
			if (launchIntent != null) {
				launchIntent.putExtras(data);
				SCHEME_URI = uri;
				MSDKLog.d("", "SCHEME_URI is : " + SCHEME_URI.toString());
				startActivity(launchIntent);
			}
			finish();
		} catch(Exception e) {
			// Reached on any failure, including a bad query parse or startActivity rejecting an
			// unknown class name; the activity finishes before the error is logged.
			finish();
			MSDKLog.e("", "SchemeActivity get startActivity catch error: " + e.getMessage());
		}
	}

}
