/*
 * Wraps runtime permission checks and requests so callers can use them on any API level. Before
 * Android 6.0 (API 23) every permission counts as granted and no request is sent.
 */
package com.tencent.pandora.livepusher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionUtil {

    //判断是否已获得权限
    public static boolean hasPermission(Context ctx, String permission) {
        // Below API 23, permissions are granted at install time, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    //发起权限请求
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 nothing is requested, so no permission-result callback will arrive; check
        // first with getDeniedPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    //获取未授予的权限，全部已授予时返回null
    public static String[] getDeniedPermissions(Context ctx, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

            // Returns null rather than an empty array, and on API levels below 23 it is also null,
            // so callers must check for null before using the result.
            if (deniedPermissions.size() > 0) {
                String[] permissionReq = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissionReq);

                return permissionReq;
            }
        }

        return null;
    }
}
