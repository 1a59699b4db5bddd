/*
 * Relays host Activity events to MSDKPlatform and logs each one. The no-argument callbacks and the
 * single-argument onCreate do nothing. The two-argument onCreate records the activity and
 * initializes the platform. Intent, activity-result and permission-result events are passed
 * through unchanged.
 */
package com.syrotro.gcloud.msdk.core.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

import java.util.Arrays;

public class PluginMSDKLifecycle {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onRestart() {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        MSDKLog.i("", "onCreate, activity = " + activity);
        // Records the activity as current before initialization receives it.
        MSDKPlatform.setActivityCur(activity);
        MSDKPlatform.initialize(activity);
    }

    public void onNewIntent(Intent intent) {
        // The intent must be non-null, since toString is called on it directly.
        MSDKLog.i("", "onNewIntent : " + intent.toString());
        MSDKPlatform.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MSDKLog.i("", "onActivityResult : requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        MSDKPlatform.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Arrays.toString prints the element values, for example [a, b], and prints null for a
        // null array.
        MSDKLog.i("", "onRequestPermissionsResult requestCode = " + requestCode + ", permissions : " + Arrays.toString(permissions) + ", results : " + Arrays.toString(results));
        MSDKPlatform.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
