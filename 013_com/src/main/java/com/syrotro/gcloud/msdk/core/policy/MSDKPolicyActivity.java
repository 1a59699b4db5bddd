package com.syrotro.gcloud.msdk.core.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * MSDKPolicyActivity - A standard implementation of the policy flow
 * This class extends MSDKPolicyBaseActivity and provides concrete implementations
 * for displaying policy content and handling user consent.
 */
public class MSDKPolicyActivity extends MSDKPolicyBaseActivity {
    private static final String MSDK_POLICY_CONTENT_FILE = "msdk_policy_content.html";

    private static final String MSDK_POLICY_VERSION_KEY = "MSDK_POLICY_VERSION";
    private static final String MSDK_POLICY_ALLOWED_KEY = "MSDK_POLICY_ALLOWED";

    MSDKPermissionLayout permissionLayout;
    MSDKPolicyLayout policyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before shouldShowPolicyLayout reads the allowed flag, so a newer manifest
        // policy version clears an earlier consent first.
        resetAllowedFlagIfVersionUpdate();
        setContentView(MSDKPolicyResourceUtil.getLayoutId(this, "activity_msdk_policy"));
        initPolicyLayout();
        // When this returns false it may already have navigated away or shown the permission
        // layout; only the policy layout is hidden here.
        if(!shouldShowPolicyLayout()){
            // Policy already handled, so no policy layout is needed
            if (policyLayout != null) {
                policyLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void dismissPermissionContent() {
        if (permissionLayout != null) {
            // Hide the permission layout
            permissionLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Determine whether the MSDKPolicyLayout should be shown
     * @return true if policy layout should be shown, false otherwise
     */
    private boolean shouldShowPolicyLayout() {
        MSDKPolicyLog.i("shouldShowPolicyLayout");
        SharedPreferences policySharedPref = getApplicationContext().getSharedPreferences("MSDK_POLICY_PREFERENCES", Context.MODE_PRIVATE);
        // Check if user has previously confirmed policy
        boolean isPolicyConfirmed = policySharedPref.getBoolean(MSDK_POLICY_ALLOWED_KEY, false);
        if (isPolicyConfirmed) {
            MSDKPolicyTDMHelper.enableDeviceInfo(true);
        }
        // Check if the policy result file exists
        Bundle metaData = MSDKPolicyHelper.getMetaDataInActivity(this);
        String resultFileName = metaData.getString("MSDK_RESULT_FILE_NAME");
        MSDKPolicyLog.d("MSDK_RESULT_FILE_NAME : " + resultFileName);
        boolean isPolicyFileExist = false;
        // A missing or empty result file name counts as no result file.
        if (resultFileName != null && resultFileName.length() > 0) {
            isPolicyFileExist = MSDKPolicyHelper.isFileExist(this, resultFileName);
        }
        MSDKPolicyLog.d("policy allowed: "+isPolicyConfirmed+", file exists: "+isPolicyFileExist);
        MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap(("shouldShowPolicyLayout")));
        // Check if user has previously confirmed the permission layout
        boolean policyFlowCompleted = policySharedPref.getBoolean("MSDK_PERMISSION_CONFIRMED", false);
        // If user hasn't confirmed policy and policy file doesn't exist, show policy layout
        if (!isPolicyConfirmed && !isPolicyFileExist) {
            return true;
        }
        // With no permission content the permission step is skipped entirely.
        if (isPermissionContentEmpty) {
            MSDKPolicyLog.d("permission content is empty, navigate to target activity");
            navigateTargetActivity();
            return false;
        }

        // User has confirmed policy, check if all permissions are granted
        String[] requiredPermissionsArray = requiredPermissions.toArray(new String[requiredPermissions.size()]);
        // An empty permission list counts as all granted.
        if (requiredPermissions.isEmpty() || checkPermissionAllGranted(requiredPermissionsArray)) {
            MSDKPolicyLog.d("shouldShowPolicyLayout - all permission already granted");
            // Even with every permission granted, the permission layout is shown once until its
            // confirm button has been pressed.
            if (policyFlowCompleted) {
                // User has already confirmed permissions, navigate to target activity
                navigateTargetActivity();
                return false;
            } else {
                // User has not confirmed permissions yet, show the permission layout
                initPermissionLayout();
            }
        } else {
            MSDKPolicyLog.d("shouldShowPolicyLayout - not all permission granted, go to permission layout");
            // User hasn't granted all necessary permissions, show the permission layout
            initPermissionLayout();
        }
        // In every remaining case the policy layout is hidden and the permission layout, if any,
        // stays shown.
        return false;
    }

    /**
     * Initialize the policy layout with event handling
     */
    private void initPolicyLayout() {
        MSDKPolicyLog.i("initPolicyLayout");
        policyLayout = (MSDKPolicyLayout) findViewById(MSDKPolicyResourceUtil.getId(this, "msdk_policy_layout"));
        policyLayout.setOnClickListener(new MSDKPolicyLayout.OnClickListener() {
            /**
             * Handle reject button click - close the activity if user rejects policy
             */
            @Override
            public void onRejectBtnClick() {
                MSDKPolicyTDMHelper.enableDeviceInfo(false);
                MSDKPolicyLog.i("initPolicyLayout - user click reject button");
                MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("PolicyLayout-onRejectBtnClick"));
                policyLayout.onDestroy();
                finish();
            }

            /**
             * Handle confirm button click - proceed with permission flow if user accepts policy
             */
            @Override
            public void onConfirmBtnClick() {
                MSDKPolicyTDMHelper.enableDeviceInfo(true);
                MSDKPolicyLog.i("initPolicyLayout - user click confirm button");
                MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("PolicyLayout-onConfirmBtnClick"));
                // Consent is written with apply, which is asynchronous, before moving on.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MSDK_POLICY_PREFERENCES", Context.MODE_PRIVATE).edit();
                // Mark that user has confirmed policy
                editor.putBoolean(MSDK_POLICY_ALLOWED_KEY, true);
                editor.apply();
                if (isPermissionContentEmpty) {
                    MSDKPolicyLog.d("permission content is empty, navigate to target activity");
                    navigateTargetActivity();
                    return;
                }
                // Hide policy layout and show permission layout
                if (policyLayout != null) {
                    policyLayout.setLayoutVisibility(View.INVISIBLE);
                }
                // The permission layout may already exist from shouldShowPolicyLayout; it is only
                // set up once here.
                if (permissionLayout == null) {
                    initPermissionLayout();
                }
                permissionLayout.setLayoutVisibility(View.VISIBLE);
            }
        });
        String policyContent = readFromHtml(this,MSDK_POLICY_CONTENT_FILE);
        policyLayout.setPolicyContentWithHtml(policyContent);
    }


    /**
     * Initialize the permission layout
     */
    protected void initPermissionLayout() {
        MSDKPolicyLog.i("initPermissionLayout");
        MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("initPermissionLayout"));
        // Resource id name is spelled as the layout template defines it; changing it here alone
        // breaks the lookup.
        permissionLayout = (MSDKPermissionLayout) findViewById(MSDKPolicyResourceUtil.getId(this, "msdk_perimission_layout"));
        permissionLayout.setVisibility(View.VISIBLE);
        permissionLayout.setOnClickListener(new MSDKPermissionLayout.OnClickListener() {
            @Override
            public void onConfirmBtnClick() {
                // User has confirmed permission
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MSDK_POLICY_PREFERENCES", Context.MODE_PRIVATE).edit();
                // Recorded before the system request, so the flag is set even if the user then
                // denies the permissions.
                editor.putBoolean("MSDK_PERMISSION_CONFIRMED", true);
                editor.apply();
                MSDKPolicyLog.i("initPermissionLayout - user click confirm button");
                MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("PermissionLayout-onConfirmBtnClick"));
                String[] permissionArray = requiredPermissions.toArray(new String[requiredPermissions.size()]);
                requestPermissions(permissionArray); // Request required permissions
            }
        });
        String permissionContent = readFromHtml(this,"msdk_permission_content.html");
        permissionLayout.setPermissionContentWithHtml(permissionContent);
    }

    private void resetAllowedFlagIfVersionUpdate() {
        try {
            SharedPreferences settings = getSharedPreferences("MSDK_POLICY_PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            boolean isPolicyAllowed = settings.getBoolean(MSDK_POLICY_ALLOWED_KEY, false);
            // A version never stored reads as 0, so any manifest version above 0 counts as an
            // update on first run.
            int versionInPreference = settings.getInt(MSDK_POLICY_VERSION_KEY, 0);
            Bundle metaData = MSDKPolicyHelper.getMetaDataInActivity(this);
            // Bundle.getInt returns 0 when the key is absent, which never counts as newer than the
            // stored version.
            int versionInManifest = metaData.getInt(MSDK_POLICY_VERSION_KEY);
            boolean needPopupPolicy = compareVersion(versionInManifest, versionInPreference);
            MSDKPolicyLog.d("isPolicyAllowed: " + isPolicyAllowed + "  versionInManifest: "
                    + versionInManifest + " versionInPreference: " + versionInPreference
                    + " needPopupPolicy: " + needPopupPolicy);
            // Consent is cleared only on an increase; the manifest version is stored either way,
            // so a decrease is simply recorded.
            if(needPopupPolicy && isPolicyAllowed){
                editor.putBoolean(MSDK_POLICY_ALLOWED_KEY,false);
            }
            editor.putInt(MSDK_POLICY_VERSION_KEY, versionInManifest);
            editor.apply();
        } catch (Exception e) {
            MSDKPolicyLog.e("error and skip to continue: " + e.getMessage());
        }
    }

    /**
     * Clean up resources when the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (policyLayout != null) {
            policyLayout.onDestroy();
        }
        if (permissionLayout != null){
            permissionLayout.onDestroy();
        }
        policyLayout = null;
        permissionLayout = null;
    }

    /**
     * Strictly greater: equal versions keep the existing consent, e.g. manifest 3 against stored 2
     * resets it, 3 against 3 does not.
     */
    private boolean compareVersion(int versionInManifest, int versionInPreference){
        if (versionInManifest > versionInPreference){
            return true;
        }else{
            return false;
        }
    }
}
