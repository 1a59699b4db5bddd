/*
 * Gates the launch of a configured target activity behind runtime permissions. onCreate reads the
 * target class name from this activity's meta-data and makes the window full-screen on Android P
 * and later. It then builds requiredPermissions from a string-array resource, filtered against the
 * manifest, and records whether the permission HTML asset has content. A request first drops
 * already granted entries from requiredPermissions; it then either starts the target and finishes,
 * or shows the system dialog. onRequestPermissionsResult removes newly granted entries, and on any
 * denial it shows the second permission layout, whose buttons quit, open app settings or ask
 * again.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * In this class, requestPermissions is called only from the second layout's confirm button. That
 * layout is only built after a denied request, so nothing in this class starts the first request.
 */
public abstract class MSDKPolicyBaseActivity extends Activity {

    /**
     * Fully qualified class name from the MSDK_POLICY_TARGET_ACTIVITY meta-data entry. It is null
     * when the entry is absent; navigation then only logs and finishes.
     */
    private String targetActivityName; // MSDK_POLICY_TARGET_ACTIVITY;

    private static final String MSDK_POLICY_TARGET_ACTIVITY_KEY = "MSDK_POLICY_TARGET_ACTIVITY";

    protected static final String MSDK_POLICY_PREFERENCES = "MSDK_POLICY_PREFERENCES";

    protected static final String MSDK_RESULT_FILE_NAME_KEY = "MSDK_RESULT_FILE_NAME";

    protected MSDKPermissionLayoutSecond permissionLayoutSecond;

    /**
     * Result of the latest checkPermissionAllGranted call. It stays false until requestPermissions
     * runs with a non-empty array.
     */
    protected boolean isAllGranted = false;

    /**
     * Permissions still pending. initPermissionsList fills it, then checkPermissionAllGranted and
     * onRequestPermissionsResult shrink it by removing each granted entry. It is what the system
     * dialog is asked for.
     */
    protected ArrayList<String> requiredPermissions = new ArrayList<String>();

    /**
     * Request code passed to the system dialog; onRequestPermissionsResult acts only on results
     * carrying this code.
     */
    private static final int MSDK_PERMISSION_REQUEST_CODE = 10000;

    static final String MSDK_PERMISSION_CONFIRMED = "MSDK_PERMISSION_CONFIRMED";

    static final String MSDK_PERMISSION_CONTENT_FILE = "msdk_permission_content.html";

    /**
     * True when the permission HTML asset is missing or reports no available bytes. It is set once
     * in onCreate and stays false if the check throws something other than IOException.
     */
    protected boolean isPermissionContentEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Logging is configured first, so every d() call from here on honours the
        // MSDK_POLICY_DEBUG meta-data flag.
        MSDKPolicyLog.init(MSDKPolicyHelper.isDebug(this));
        // getMetaDataInActivity returns an empty Bundle on failure, so md is never null here.
        Bundle md = MSDKPolicyHelper.getMetaDataInActivity(this);
        targetActivityName = md.getString(MSDK_POLICY_TARGET_ACTIVITY_KEY);
        MSDKPolicyLog.d(MSDK_POLICY_TARGET_ACTIVITY_KEY + " : " + targetActivityName);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode and immersive flags are applied only on Android P and later; earlier
        // versions keep the window's default attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets content extend into a display cutout on the short edges.
            // setAttributes is what makes the window apply the changed params.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        MSDKPolicyTDMHelper.init(this);
        MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("onCreate"));
        // Builds requiredPermissions before any request can be made, since both requestPermissions
        // and the confirm button read it.
        initPermissionsList();
        checkPermissionContent();

    }

    /**
     * Called lazily by onRequestPermissionsResult on the first denial. It wires the quit, settings
     * and confirm buttons and loads the HTML permission text into the view.
     */
    private void initPermissionSecondLayout() {

        MSDKPolicyLog.i("initPermissionSecondLayout");
        // This class never sets a content view, so the subclass's layout must contain a view with
        // this id name. The name is resolved at runtime.
        permissionLayoutSecond =
                (MSDKPermissionLayoutSecond)
                        findViewById(MSDKPolicyResourceUtil.getId(this, "msdk_perimission_layout_second"));
        permissionLayoutSecond.setVisibility(View.VISIBLE);
        permissionLayoutSecond.setOnClickListener(
                new MSDKPermissionLayoutSecond.OnClickListener() {
                    @Override
                    public void onQuitBtnClick() {
                        MSDKPolicyLog.i("initPermissionSecondLayout - user click quit button");
                        MSDKPolicyTDMHelper.reportEvent(
                                MSDKPolicyTDMHelper.getEventMap("PermissionSecondLayout-onQuitBtnClick"));
                        // Releases the layout's references before finishing; onDestroy later calls
                        // permissionLayoutSecond.onDestroy again on the same object.
                        permissionLayoutSecond.onDestroy();
                        finish();
                    }

                    @Override
                    public void onSettingBtnClick() {
                        MSDKPolicyLog.i("initPermissionSecondLayout - user click setting button");
                        MSDKPolicyTDMHelper.reportEvent(
                                MSDKPolicyTDMHelper.getEventMap("PermissionSecondLayout-onSettingBtnClick"));
                        // Opens the system details screen for this package so the user can grant
                        // permissions there. This activity is not finished.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onConfirmBtnClick() {
                        MSDKPolicyLog.i("initPermissionSecondLayout - user click confirm button");
                        // Disabled to block repeated taps while the request runs;
                        // onRequestPermissionsResult re-enables it after another denial.
                        permissionLayoutSecond.enableConfirmButton(false);
                        MSDKPolicyTDMHelper.reportEvent(
                                MSDKPolicyTDMHelper.getEventMap("PermissionSecondLayout-onConfirmBtnClick"));
                        // By now requiredPermissions holds only entries not yet granted. For
                        // example, it is [CAMERA] if RECORD_AUDIO was granted in an earlier round.
                        String[] permissions = requiredPermissions.toArray(new String[requiredPermissions.size()]);
                        requestPermissions(permissions);
                        String msg = "msdk_permission_layout_second_request_permission_msg";
                        int msgId = MSDKPolicyResourceUtil.getStringId(MSDKPolicyBaseActivity.this, msg);
                        msg = getResources().getString(msgId);
                        // requestPermissions has just refreshed isAllGranted for a non-empty
                        // array. When everything is already granted, the activity is already
                        // finishing and no toast is shown.
                        if (!isAllGranted) {
                            MSDKPolicyHelper.showToast(MSDKPolicyBaseActivity.this, msg);
                        }
                    }
                });

        // readFromHtml returns an empty string when the asset is missing, so the layout then shows
        // no text.
        String content = readFromHtml(this, MSDK_PERMISSION_CONTENT_FILE);
        permissionLayoutSecond.setPermissionContentWithHtml(content);
    }

    /**
     * Reads the whole asset through MSDKPolicyHelper.readFileFromAssets and decodes it with the
     * platform default charset. A missing asset yields an empty string rather than null.
     */
    protected String readFromHtml(Context context, String filename) {

        MSDKPolicyLog.d("readFromHtml with filename: " + filename);

        byte[] buffer = MSDKPolicyHelper.readFileFromAssets(context, filename);
        if (buffer == null) {
            return "";
        }

        return new String(buffer);
    }

    /**
     * Loads the msdk_permission_list string-array resource and keeps only the entries the manifest
     * requests. For example, config [CAMERA, READ_CONTACTS] with only CAMERA in the manifest
     * leaves [CAMERA]. Without that array resource, the list is empty.
     */
    private void initPermissionsList() {

        MSDKPolicyLog.i("initPermissionsList");

        int permissionListId = MSDKPolicyResourceUtil.getArrayId(this, "msdk_permission_list");
        if (permissionListId != 0) {
            String[] configPermissions = getResources().getStringArray(permissionListId);
            // A mutable copy is needed because Arrays.asList is fixed-size and entries are removed
            // below.
            requiredPermissions = new ArrayList<String>(Arrays.asList(configPermissions));
            MSDKPolicyLog.d("initPermissionsList with configured permission: " + requiredPermissions);
            // 过滤配置中多余的部分
            for (String configPermission : configPermissions) {
                // hasPermissionInManifest also returns false on lookup errors, so such entries are
                // dropped as well.
                boolean existed = MSDKPolicyHelper.hasPermissionInManifest(this, configPermission);
                if (!existed) {
                    requiredPermissions.remove(configPermission);
                }
            }
        } else {
            requiredPermissions = new ArrayList<String>();
        }
        MSDKPolicyLog.d("initPermissionList permissions after filter: " + requiredPermissions);
    }

    /**
     * isPermissionContentEmpty handles IOException itself; this catch covers anything else and
     * leaves the field at false.
     */
    private void checkPermissionContent() {
        try {
            isPermissionContentEmpty = isPermissionContentEmpty(this);
        } catch (Exception e) {
            MSDKPolicyLog.d("permission content is empty");
        }
        MSDKPolicyLog.d("isPermissionContentEmpty: " + isPermissionContentEmpty);
    }

    /**
     * Looks only at available() on the opened asset stream, not at the text. Returns true when the
     * file is missing or reports 0 bytes.
     */
    private boolean isPermissionContentEmpty(Context context) {

        MSDKPolicyLog.d("check if permission content valid");

        boolean isEmpty = true;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(MSDK_PERMISSION_CONTENT_FILE);
            if (inputStream.available() > 0) {
                isEmpty = false;
            }
        } catch (IOException e) {
            MSDKPolicyLog.e("exception when check " + MSDK_PERMISSION_CONTENT_FILE + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    MSDKPolicyLog.e("close input stream failed with error: " + e1.getMessage());
                }
            }
        }
        return isEmpty;
    }

    /**
     * Starts the target activity with this intent's extras, then finishes in every case, so a
     * missing or wrong class name still closes this screen.
     */
    protected void navigateTargetActivity() {
        MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("navigateTargetActivity"));
        MSDKPolicyHelper.gotoActivityByName(this, targetActivityName, getIntent());
        finish();
    }

    /**
     * An empty array goes straight to the target. Otherwise checkPermissionAllGranted strips
     * granted entries from requiredPermissions. If all are granted, the target starts; if not, the
     * dialog asks for the current requiredPermissions list. For example, requiredPermissions
     * [CAMERA, RECORD_AUDIO] with CAMERA already granted requests only [RECORD_AUDIO].
     */
    protected void requestPermissions(String[] permissions) {
        MSDKPolicyLog.d("requestPermissions: " + Arrays.toString(permissions));
        if (permissions.length == 0) {
            navigateTargetActivity();
            return;
        }
        isAllGranted = checkPermissionAllGranted(permissions);
        if (isAllGranted) {
            navigateTargetActivity();
            return;
        }
        ActivityCompat.requestPermissions(
                this,
                requiredPermissions.toArray(new String[requiredPermissions.size()]),
                MSDK_PERMISSION_REQUEST_CODE);
    }

    /**
     * Checks each permission and, as a side effect, removes every granted one from
     * requiredPermissions. It then reports the remaining list as permissionsPending. Returns true
     * for an empty array.
     */
    protected boolean checkPermissionAllGranted(String[] permissions) {

        MSDKPolicyLog.d("checkPermissionAllGranted: " + Arrays.toString(permissions));

        boolean isAllGranted = true;

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 如果有权限没有被允许
                isAllGranted = false;
            } else {
                requiredPermissions.remove(permission);
            }
        }
        Map<String, String> extraMap = MSDKPolicyTDMHelper.getEventMap("checkPermissionAllGranted");
        extraMap.put("permissionsPending", requiredPermissions.toString());
        MSDKPolicyTDMHelper.reportEvent(extraMap);
        return isAllGranted;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        MSDKPolicyLog.d("onRequestPermissionsResult requestCode : " + requestCode);
        MSDKPolicyLog.d("onRequestPermissionsResult permissions : " + Arrays.toString(permissions));
        MSDKPolicyLog.d("onRequestPermissionsResult permissions : " + Arrays.toString(permissions));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying any other request code get only the superclass handling.
        if (requestCode == MSDK_PERMISSION_REQUEST_CODE) {

            boolean allGranted = true;
            // An empty grantResults array, which the system delivers when the request is
            // interrupted, counts as a denial.
            if (grantResults.length > 0) {
                int index = 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有授予该权限，就去提示用户请求
                        allGranted = false;
                    } else {
                        // grantResults and permissions are parallel arrays, so index maps each
                        // result to its permission.
                        requiredPermissions.remove(permissions[index]);
                    }
                    index++;
                }
            } else {
                allGranted = false;
            }
            Map<String, String> extraMap = MSDKPolicyTDMHelper.getEventMap("onRequestPermissionsResult");
            extraMap.put("permissionsPending", requiredPermissions.toString());
            MSDKPolicyTDMHelper.reportEvent(extraMap);
            // A single denial leads to the else branch, even when other permissions were granted
            // in this round.
            if (allGranted) {
                MSDKPolicyLog.d("onRequestPermissionsResult - all permission granted");
                navigateTargetActivity();
            } else {
                MSDKPolicyLog.d("onRequestPermissionsResult - not all granted, go to PermissionLayoutSecond");
                // The second layout is built on the first denial only; later denials reuse it.
                if (permissionLayoutSecond != null) {
                    permissionLayoutSecond.setLayoutVisibility(View.VISIBLE);
                } else {
                    initPermissionSecondLayout();
                    permissionLayoutSecond.setLayoutVisibility(View.VISIBLE);
                }
                // Re-enables the confirm button that onConfirmBtnClick disabled.
                permissionLayoutSecond.enableConfirmButton(true);
                dismissPermissionContent();
            }
        }
    }

    /**
     * Empty by default. It is called when the second layout is shown after a denial, so subclasses
     * can hide their own content.
     */
    protected void dismissPermissionContent() {}

    @Override
    protected void onDestroy() {

        MSDKPolicyLog.i("onDestroy");

        MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("onDestroy"));

        super.onDestroy();

        // The layout is null if no request was ever denied; the field is cleared either way.
        if (permissionLayoutSecond != null) {
            permissionLayoutSecond.onDestroy();
        }
        permissionLayoutSecond = null;
    }
}
