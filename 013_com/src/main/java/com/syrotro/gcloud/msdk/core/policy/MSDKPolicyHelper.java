/*
 * Static helpers used by the policy screens. They read the calling activity's manifest meta-data,
 * launch an activity by class name with extras carried over, and read an asset into bytes. They
 * also show a short toast, test for a data file in a location chosen by meta-data, and test
 * whether the manifest requests a permission. The meta-data, launch, asset and manifest helpers
 * log failures and fall back to an empty Bundle, a null buffer or false rather than throwing.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MSDKPolicyHelper {

  public static final String LOG_TAG = "MSDKPolicyActivity";

  public static final String MSDK_POLICY_DEBUG = "MSDK_POLICY_DEBUG";

  public static final String IS_MSDK_V5 = "IS_MSDK_V5";

  /**
   * Casts context to Activity, so any other Context ends up in the catch. Always returns a Bundle,
   * which is empty when the activity has no meta-data or the lookup fails.
   */
  public static Bundle getMetaDataInActivity(Context context) {
    try {
      PackageManager pm = ((Activity) context).getPackageManager();
      ComponentName cn = ((Activity) context).getComponentName();
      ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
      if (ai.metaData != null) {
        return ai.metaData;
      }
    } catch (Exception e) {
      MSDKPolicyLog.e("getMetaDataInActivity : " + e.getMessage());
    }
    return new Bundle();
  }

  /**
   * Resolves name with Class.forName and copies only the extras of intent into the new intent. A
   * null or unknown name is caught and logged at debug level, so nothing shows unless
   * MSDK_POLICY_DEBUG is set.
   */
  public static void gotoActivityByName(Context context, String name, Intent intent) {
    MSDKPolicyLog.d("gotoActivityByName : " + name);
    try {
      Class clazz = Class.forName(name);
      Intent target = new Intent(context, clazz);
      target.putExtras(intent);
      context.startActivity(target);
    } catch (Exception e) {
      MSDKPolicyLog.d("gotoActivityByName : " + e.getMessage());
    }
  }

  /**
   * Sizes the buffer from available() and reads once. Returns null when the asset cannot be
   * opened.
   */
  public static byte[] readFileFromAssets(Context context, String filename) {
    InputStream is = null;
    byte[] buffer = null;
    try {
      is = context.getAssets().open(filename);
      buffer = new byte[is.available()];
      if (is.read(buffer) == -1) {
        MSDKPolicyLog.e("read from asset error");
      }
    } catch (IOException e) {
      MSDKPolicyLog.e("readFileFromAssets : " + e.getMessage());
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e1) {
          MSDKPolicyLog.e("readFileFromAssets : " + e1.getMessage());
        }
      }
    }
    return buffer;
  }

  public static void showToast(Context context, String msg) {
    Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Reads the MSDK_POLICY_DEBUG meta-data boolean, which is false when absent.
   */
  public static boolean isDebug(Context context) {
    Bundle metaData = getMetaDataInActivity(context);
    return metaData.getBoolean(MSDK_POLICY_DEBUG, false);
  }

  /**
   * IS_MSDK_V5 defaults to true, so without that meta-data the files directory is searched. For
   * example, x.db that is not an existing file as given resolves to filesDir/x.db, or to
   * getDatabasePath("x.db") when IS_MSDK_V5 is false.
   */
  public static boolean isFileExist(Context context, String filename) {
    Bundle metaData = getMetaDataInActivity(context);
    boolean mIsMSDKV5 = metaData.getBoolean(IS_MSDK_V5, true);
    File file;
    if (mIsMSDKV5) {
      file = getAbsoluteFilePathV5(context, filename);
    } else {
      file = getAbsoluteFilePathV3(context, filename);
    }
    return file.exists();
  }

  /**
   * A name that already denotes an existing regular file is used as is; otherwise it goes through
   * getDatabasePath.
   */
  private static File getAbsoluteFilePathV3(Context context, String filename) {
    File file = new File(filename);
    if (!file.isFile()) {
      String filePath = context.getDatabasePath(filename).toString();
      file = new File(filePath);
    }
    return file;
  }

  private static File getAbsoluteFilePathV5(Context context, String filename) {
    File file = new File(filename);
    if (!file.isFile()) {
      String filePath = context.getFilesDir().toString() + File.separator + filename;
      file = new File(filePath);
    }
    return file;
  }

  /**
   * Exact string match against the manifest's requested permissions. Returns false when none are
   * requested or the package lookup throws.
   */
  public static boolean hasPermissionInManifest(Context context, String permission) {
    boolean hasPermission = false;
    try {
      PackageInfo info =
              context
                      .getPackageManager()
                      .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      if (info.requestedPermissions != null) {
        for (String p : info.requestedPermissions) {
          if (p.equals(permission)) {
            hasPermission = true;
            break;
          }
        }
      }
    } catch (Exception e) {
      MSDKPolicyLog.e("hasPermissionInManifest : " + e.getMessage());
    }
    return hasPermission;
  }
}
