package com.tencent.pandora.livepusher;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for the permissions a {@link PermissionInterface} names that are not granted yet, and tells
 * it whether all were granted.
 */
public class PermissionHelper {
    private final Activity mActivity;
    private final PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    public void requestPermissions() {
        String[] denied = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (denied == null) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            PermissionUtil.requestPermissions(mActivity, denied, mPermissionInterface.getPermissionsRequestCode());
        }
    }

    /** Handles the result of our request; false when the request code is not ours. */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        if (grantResults.length == 0) {
            mPermissionInterface.requestPermissionsFail();
            return true;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionInterface.requestPermissionsFail();
                return true;
            }
        }
        mPermissionInterface.requestPermissionsSuccess();
        return true;
    }
}
