/*
 * Wraps runtime permission checks for the recorder. hasPermission compares checkSelfPermission's
 * result, taken for the current process and user ids, against PERMISSION_GRANTED.
 * checkSystemPermission hands a request to RuntimePermissionDialog, and dispatchPermissionResult
 * forwards the platform's result to that dialog's current static instance. Callers get the outcome
 * through OnCheckPermissionListener.
 */
package com.rallaria.pandora.srp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.rallaria.pandora.srp.ui.dialog.RuntimePermissionDialog;

public class PermissionUtil {

    public static class Permission {
        public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
        public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    public static class PermissionsRequestCode {
        /**
         * Request codes are 0, 512 and 1024, so each nonzero code is its own bit.
         */
        public static final int REQUEST_CODE_PERMISSION_STORAGE_AUDIO = 0x0;
        public static final int REQUEST_CODE_PERMISSION_STORAGE = (0x1 << 9);
        public static final int REQUEST_CODE_PERMISSION_RECORD_AUDIO = (0x1 << 10);
    }


    public interface OnCheckPermissionListener {
        void onResult(String permission, boolean hasPermission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            // A null permission is rejected with IllegalArgumentException before the platform is
            // called.
            throw new IllegalArgumentException("permission is null");
        }

        return  context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean hasPermission(Context context, String permission) {
        int ret = checkSelfPermission(context, permission);
        return ret == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkSystemPermission(Context context, OnCheckPermissionListener onCheckPermissionListener, String permission) {
        RuntimePermissionDialog.startActivity(context, onCheckPermissionListener, permission);
    }

    public static void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // When no dialog instance is held, the results are dropped silently.
        if (RuntimePermissionDialog.mPermissionDialog != null) {
            RuntimePermissionDialog.mPermissionDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static class PermissionResult {
        public String permission;
        public boolean hasPermission;

        public PermissionResult(String permission, boolean hasPermission) {
            this.permission = permission; this.hasPermission = hasPermission;
        }
    }

}
