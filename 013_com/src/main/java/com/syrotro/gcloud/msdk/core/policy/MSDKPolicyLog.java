/*
 * Static wrapper over android.util.Log under the MSDKPolicy tag. d writes only after init(true),
 * i, w and e always write, and a null message is logged as an empty string.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.util.Log;

public class MSDKPolicyLog {

  public static final String LOG_TAG = "MSDKPolicy";

  private static boolean isDebug = false;

  public static void init(boolean isDebug) {
    MSDKPolicyLog.isDebug = isDebug;
  }

  public static void d(String msg) {
    if (isDebug) {
      Log.d(LOG_TAG, msg == null ? "" : msg);
    }
  }

  public static void i(String msg) {
    Log.i(LOG_TAG, msg == null ? "" : msg);
  }

  public static void w(String msg) {
    Log.w(LOG_TAG, msg == null ? "" : msg);
  }

  public static void e(String msg) {
    Log.e(LOG_TAG, msg == null ? "" : msg);
  }
}
