/*
 * Requests one runtime permission through a floating panel that shows no visible content, reports
 * the outcome to a listener, then finishes itself. startActivity builds the panel on the main
 * thread. If the permission is already held, onCreate or onStart reports it granted at once.
 * Otherwise, on Android 6.0 and later, onStart asks the game activity and
 * onRequestPermissionsResult forwards the first result.
 */
package com.rallaria.pandora.srp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.LinearLayout;

import com.rallaria.pandora.srp.ui.component.FloatPanel;
import com.rallaria.pandora.srp.util.PermissionUtil;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.log.LogUtil;

public class RuntimePermissionDialog extends FloatPanel {

    private static final String TAG = "PSR RuntimePermissionDialog";
    /**
     * Set by startActivity to the most recently created dialog.
     */
    public static RuntimePermissionDialog mPermissionDialog;
    private PermissionUtil.OnCheckPermissionListener mPermissionListener;
    private Context mContext;
    private String mPermission;
    /**
     * Static and incremented before each request, so every request gets a new code; the first one
     * is 2.
     */
    private static int mRetCode = 0x01;

    public RuntimePermissionDialog(Context context, PermissionUtil.OnCheckPermissionListener listener, String permission) {
        super(context);
        this.mContext = context;
        this.mPermissionListener = listener;
        this.mPermission = permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (PermissionUtil.hasPermission(mContext, mPermission)) {
            if (mPermissionListener != null) {
                mPermissionListener.onResult(mPermission, true);
            }
            finish();
            return;
        }
        LinearLayout rootLayout = new LinearLayout(mContext);
        setContentView(rootLayout);
        // An empty transparent layout keeps the panel invisible while the system permission prompt
        // is shown.
        setBackgroundResource(android.R.color.transparent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        String[] permissions = null;
        // Before Android 6.0 no request is made, so permissions stays null and the permission is
        // reported as granted below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = PermissionUtil.hasPermission(mContext, mPermission);
            if (!hasPermission) {
                permissions = new String[]{mPermission};
                mRetCode = mRetCode + 1;
                SRCommon.getGameActivity().requestPermissions(permissions, mRetCode);
            }
        }
        if (permissions == null) {
           if (mPermissionListener != null) {
                mPermissionListener.onResult(mPermission, true);
            }
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onFloatPanelResult(int requestCode, int resultCode, Intent data) {
        super.onFloatPanelResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w(TAG, "onRequestPermissionsResult is called");
        if (mPermissionListener != null) {
            // Empty arrays produce a denial with a placeholder permission name instead of indexing
            // out of bounds.
            if (permissions.length > 0 && grantResults.length > 0) {
                mPermissionListener.onResult(permissions[0], grantResults[0] ==  PackageManager.PERMISSION_GRANTED);
            } else {
                mPermissionListener.onResult("permission not found", false);
            }
        }
        finish();
    }

    public static void startActivity(final Context context, final PermissionUtil.OnCheckPermissionListener listener,final String permission) {
        SRCommon.runOnMain(new Runnable() {
            @Override
            public void run() {
                // show runs the panel's lifecycle, which issues the request; hide follows at once
                // so the panel never appears.
                mPermissionDialog = new RuntimePermissionDialog(context, listener, permission);
                mPermissionDialog.show();
                mPermissionDialog.hide();
            }
        });
    }
}
