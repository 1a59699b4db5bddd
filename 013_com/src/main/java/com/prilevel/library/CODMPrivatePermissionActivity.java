/*
 * Shows a consent screen for the game's terms and privacy documents and then forwards to the game
 * activity, whose class name comes from this activity's manifest meta-data. Acceptance is stored
 * in preferences, so on later launches onCreate skips the text and forwards at once. Rejecting
 * stores the refusal and kills the process. Tapping a linked phrase opens
 * CODMPrivateWebViewActivity with that document's URL. The runtime-permission helpers share the
 * static permission set and rationale cache, fill the set from Manifest.permission by reflection
 * on first use, and check grants before requesting.
 */
package com.prilevel.library;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CODMPrivatePermissionActivity extends Activity implements View.OnClickListener {
    private final String TAG = "CODMPrivatePermissionV";
    private static final String LAST_CHECK_PERMISSION_TIME = "last_check_permission_time";
    private static final String PERMISSION_PRIVATE_LABEL = "itop_permission_private_state";
    /**
     * Holds every permission name declared in Manifest.permission; getDeniedPermissions only
     * reports names found here, so permissions outside this set are never requested.
     */
    private static final Set<String> mPermissions = new HashSet<>(1);

    private List<String> mPermsFromManifest = new ArrayList<>(1);

    private Context mCtx;
    private Resources mRes;
    private String mPackageName;
    /**
     * Static, so the preference helper is shared by all instances of this activity and by the
     * permission code below.
     */
    private static final PreferencesUtilsLibrary mPreferencesUtil = new PreferencesUtilsLibrary();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codm_private_permission);

        mCtx = getApplicationContext();
        mRes = getResources();
        mPackageName = getPackageName();
        mPreferencesUtil.SetFullScreen(this);

        // The stored flag decides between forwarding at once and showing the consent text; it is
        // written only by onClick.
        boolean hasAccepted = mPreferencesUtil.getBoolean(mCtx,PERMISSION_PRIVATE_LABEL,false);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.codm_policy_content_relative);
        // Already accepted: the layout is hidden so it does not flash, and the game is started
        // without showing the dialog.
        if (hasAccepted) {
            layout.setVisibility(View.INVISIBLE);
            OnOpenUnityActivity(false);
        }else{
            layout.setVisibility(View.VISIBLE);
            TextView view = (TextView) findViewById(R.id.codm_policy_content_tv);
            SpannableStringBuilder style = getClickableSpan();
            view.setText(style);
            // LinkMovementMethod is what routes taps to the ClickableSpans built by
            // getClickableSpan; without it the links would not respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps the tapped link from being painted with the default
            // selection color.
            view.setHighlightColor(Color.TRANSPARENT);
            Button button = (Button) findViewById(R.id.codm_policy_reject_btn);
            button.setOnClickListener(this);
            button = (Button) findViewById(R.id.codm_policy_confirm_btn);
            button.setOnClickListener(this);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.codm_policy_reject_btn) {
            // The refusal is written before the process is killed, so the dialog is shown again on
            // the next launch.
            mPreferencesUtil.putBoolean(mCtx,PERMISSION_PRIVATE_LABEL, false);
            moveTaskToBack(true);

            Process.killProcess(Process.myPid());
            System.exit(1);
        } else if (id == R.id.codm_policy_confirm_btn) {
            mPreferencesUtil.putBoolean(mCtx,PERMISSION_PRIVATE_LABEL, true);
            OnOpenUnityActivity(true);
        }
    }

    private String readFromACT(Context context, String key, String backValue) {
        PackageManager pm = context.getPackageManager();
        String value = backValue;
        // Meta-data is read only when the context is an Activity; otherwise, or if there is no
        // meta-data or the lookup fails, backValue is returned.
        if (context instanceof Activity) {
            ComponentName cn = ((Activity)context).getComponentName();

            try {
                PackageItemInfo ai = pm.getActivityInfo(cn, 128);
                if (ai.metaData != null) {
                    value = ai.metaData.getString(key, backValue);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG,e.getMessage());
            }
        }

        return value;
    }

    /**
     * The incoming intent is reused, so its extras reach the game activity; CLEAR_TOP with
     * SINGLE_TOP brings an existing instance forward instead of stacking a new one.
     */
    private void OnOpenUnityActivity(boolean checkGPerms){
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The target class comes from this activity's manifest meta-data, with the Unity player
        // activity as the fallback.
        String activityName = this.readFromACT(this, "IMSDK_GAME_ACTIVITY_CLASSNAME", "com.unity3d.player.UnityPlayerNativeActivity");
        intent.setClassName(mCtx,activityName);
        // When the launch carried a data URI, it is forwarded with the VIEW action so the game
        // activity can treat it as a deep link.
        if (getIntent() != null && getIntent().getData() != null){
            intent.setData(getIntent().getData());
            intent.setAction("android.intent.action.VIEW");
        }
        startActivity(intent);
        // finish removes the consent screen so Back from the game does not return to it.
        finish();
    }

    /**
     * Requests only when at least one manifest permission is still denied; a non-empty perms array
     * then narrows the request to its own denied entries.
     */
    public void OnRequestPerms(String[] perms){
        try {
            if (Build.VERSION.SDK_INT < 23) {
                String log = "current sdk version is " + Build.VERSION.SDK_INT + ", no need to grant permission";
                Log.i(TAG, log);
            }else {
                if (mPermissions.isEmpty()){
                    initializePermissionsMap();
                }

                String[] permsFromManifest = getManifestPermissions();

                // Nothing to ask for when every manifest permission is already granted
                String[] ungrantedPerms = getDeniedPermissions(permsFromManifest);
                if (ungrantedPerms.length == 0) {
                    String log = "all permissions have granted";
                    Log.i(TAG, log);
                    return;
                }

                // Narrow the request to the given permissions, if any
                if (perms != null && perms.length != 0) {
                    ungrantedPerms = getDeniedPermissions(perms);
                    if (ungrantedPerms.length <= 0) {
                        return;
                    }
                }

                requestPerms(ungrantedPerms);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unknown error " + e.getMessage());
        }
    }

    /**
     * Reads each public static field of Manifest.permission; the argument to Field.get is ignored
     * for static fields, so each value is the permission string itself.
     */
    private synchronized void initializePermissionsMap() {
        Field[] androidPermissionFields = Manifest.permission.class.getFields();
        for (Field field : androidPermissionFields) {
            String perm = null;
            try {
                perm = (String)field.get("");
            } catch (IllegalAccessException e) {
                Log.e(TAG,"could not access field " + e.getMessage() );
            }

            mPermissions.add(perm);
        }
    }

    @NonNull
    private synchronized String[] getManifestPermissions() {
        if (mPermsFromManifest.isEmpty()) {
        }

        String log = "Manifest contained permission: " + Arrays.deepToString(mPermsFromManifest.toArray());
        Log.i(TAG, log);
        return mPermsFromManifest.toArray(new String[mPermsFromManifest.size()]);
    }

    /**
     * Returns, in input order, the permissions that are not granted (checkSelfPermission differs
     * from PERMISSION_GRANTED, which is 0) and that appear in mPermissions.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String[] getDeniedPermissions(String[] permissions) {
        List<String> result = new ArrayList(1);

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), permission) != 0 && mPermissions.contains(permission)) {
                result.add(permission);
            }
        }

        String log = "permission not granted : " + Arrays.deepToString(result.toArray());
        Log.i(TAG, log);
        return result.toArray(new String[result.size()]);
    }

    /**
     * Caches, per permission name, the rationale state last loaded from preferences by
     * shouldShowRationale.
     */
    private static final HashMap<String, Boolean> mPermsStateMap = new HashMap<>();
    /**
     * Needs API 23 or later to do anything; below that it only logs. If any entry of perms is
     * still denied, it stores the current time and requests the whole perms array with a fixed
     * request code.
     */
    public void requestPerms(String[] perms) {
        if (mPermissions.isEmpty()) {
            initializePermissionsMap();
        }

        if (Build.VERSION.SDK_INT < 23) {
            String log = "current sdk version is " + Build.VERSION.SDK_INT + ", no need to grant permission";
            Log.i(TAG,"requestPerms warning: " + log);
        } else {
            String[] dePerms = getDeniedPermissions(perms);
            if (dePerms.length > 0) {
                if (shouldShowRationale(dePerms)) {
                    // The timestamp stored here is the one CheckTimeLimit measures from.
                    mPreferencesUtil.putString(mCtx,LAST_CHECK_PERMISSION_TIME,Long.toString(System.currentTimeMillis()));
                    ActivityCompat.requestPermissions(this, perms, 100001);
                }
            } else {
                String log = "current sdk version is " + Build.VERSION.SDK_INT + ", all permissions granted";
                Log.i(TAG,"requestPerms warning: " + log);
            }

        }
    }

    /**
     * True when at least two whole hours have passed since the stored request time. toHours
     * truncates, so 119 minutes gives 1 and returns false. A missing or unparseable value leaves
     * lastCheckTime at 0, so the difference is huge and the result is true.
     */
    private boolean CheckTimeLimit(){
        long currentTime = System.currentTimeMillis();
        String lastTimeStr = mPreferencesUtil.getString(mCtx,LAST_CHECK_PERMISSION_TIME, "0");
        long lastCheckTime = 0;
        try {
            lastCheckTime = Long.parseLong(lastTimeStr);
        }catch(Exception exception){

        }

        long timeDiffer = currentTime - lastCheckTime;
        long timeHours = TimeUnit.MILLISECONDS.toHours(timeDiffer);
        return timeHours >= 2;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private synchronized boolean shouldShowRationale(String[] permissions) {
        boolean curNeedShowRationaleState = false;
        boolean preNeedHasShowRationaleState;

        for (String permission : permissions) {
            if (mPermsStateMap.containsKey(permission)){
                preNeedHasShowRationaleState = mPermsStateMap.get(permission);
            }else{
                preNeedHasShowRationaleState = false;
            }

            // A cached true is kept as is; a missing or false entry is reloaded from preferences
            // under the permission name and cached.
            if(preNeedHasShowRationaleState == false) {
                preNeedHasShowRationaleState = mPreferencesUtil.getBoolean(mCtx,permission,false);
                mPermsStateMap.put(permission,preNeedHasShowRationaleState);
            }
            // Once the system reports that a rationale should be shown, true is stored under the
            // permission name; this method never writes false back.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                curNeedShowRationaleState = true;
                mPreferencesUtil.putBoolean(mCtx,permission, curNeedShowRationaleState);
            }

            String log = " isPreRationaleState " + preNeedHasShowRationaleState
                    + ", isCurRationaleState " + curNeedShowRationaleState + " " + permission;
            Log.i(TAG,log);
        }

        return true;
    }

    /**
     * Builds the consent text from string resources. Each document phrase gets a clickable span
     * opening that document's URL, and a fixed character range is set bold.
     */
    private SpannableStringBuilder getClickableSpan() {
        String source = getResources().getString(R.string.codm_authority_content);
        String termsOfUseKey = getResources().getString(R.string.codm_authority_content_terms_of_use);
        String privacyPolicyKey = getResources().getString(R.string.codm_authority_content_privacy_policy);
        String childPrivacyPolicyKey = getResources().getString(R.string.codm_authority_content_child_privacy_policy);
        String sdkPrivacyPolicyKey = getResources().getString(R.string.codm_authority_content_sdk_privacy_policy);

        SpannableStringBuilder result = new SpannableStringBuilder(getResources().getString(R.string.codm_authority_content));

        SetSpannableString(result,source,termsOfUseKey,"",getResources().getString(R.string.codm_authority_url_terms_of_use));
        // childPrivacyPolicyKey is passed as the exclusion so that the privacy-policy text found inside the
        // child-privacy-policy text links only once, to the child URL.
        SetSpannableString(result,source,privacyPolicyKey,childPrivacyPolicyKey,getResources().getString(R.string.codm_authority_url_privacy_policy));
        SetSpannableString(result,source,childPrivacyPolicyKey,"",getResources().getString(R.string.codm_authority_url_child_privacy_policy));
        SetSpannableString(result,source,sdkPrivacyPolicyKey,"",getResources().getString(R.string.codm_authority_url_sdk_privacy_policy));

        // The offsets are fixed, so the resource string must be at least 115 characters long or
        // setSpan throws; changing the text can move the bold range onto other words.
        result.setSpan(new StyleSpan(Typeface.BOLD), 58, 115 , Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //bold

        return result;
    }

    /**
     * Every non-excluded occurrence of key in source becomes one ClickableSpan covering
     * key.length() characters, so a phrase that appears twice links twice. Spans are placed in
     * result by index, so source must match result's text.
     */
    private void SetSpannableString(SpannableStringBuilder result,String source,String key,String exclude,final String url){
        List<Integer> indexList = GetAuthorityLinkIndexs(source,key,exclude);
        for(int index = 0; index < indexList.size(); index++) {
            final int startIndex = indexList.get(index);
            result.setSpan(new ClickableSpan(){
                @Override
                public void onClick(final View view) {
                    Intent intent = new Intent(CODMPrivatePermissionActivity.this, CODMPrivateWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl",url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link color comes from a resource and the underline is removed, overriding
                    // the default link styling set by super.
                    ds.setColor(getResources().getColor(R.color.authority_url));
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Finds the start index of each non-overlapping occurrence of key, skipping any that begin
     * inside an occurrence of exclude. Example: source "ab xab", key "ab", exclude "xab": key is
     * found at 0 and 4, exclude at 3 covers 3 to 5, so 4 is dropped and the result is [0].
     */
    public List<Integer> GetAuthorityLinkIndexs(String source,String key,String exclude){
        List<Integer> result = new ArrayList<>();

        List<Integer> excludeIndex = null;
        if(!exclude.isEmpty()) {
            // Exclude positions are found by the same search with no exclusion of their own, so
            // the recursion stops after one level.
            excludeIndex = GetAuthorityLinkIndexs(source, exclude, "");
        }

        int startPos = source.indexOf(key);
        while (startPos != -1) {
            if(excludeIndex != null){
                boolean isFind = false;
                for(int index:excludeIndex){
                    if(startPos >= index && startPos < (index+exclude.length())){
                        isFind = true;
                        break;
                    }
                }

                if(!isFind){result.add(startPos);}
            }else{
                result.add(startPos);
            }
            // Searching resumes after the whole match, so overlapping matches are skipped: key
            // "aa" in "aaa" yields only 0.
            startPos = source.indexOf(key,startPos+key.length());
        }

        return result;
    }

    /**
     * A ClickableSpan that passes taps to a given View.OnClickListener and draws in the link color
     * without an underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.authority_url));
            ds.setUnderlineText(false);
        }
    }
}
