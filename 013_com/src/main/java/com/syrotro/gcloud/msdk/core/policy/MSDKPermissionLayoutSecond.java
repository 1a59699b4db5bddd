package com.syrotro.gcloud.msdk.core.policy;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Variant permission prompt with quit, setting and confirm buttons; each button forwards to the
 * listener only when one is set.
 */
public class MSDKPermissionLayoutSecond extends RelativeLayout {
    private OnClickListener clickListener;
    private RelativeLayout permissionLayout;
    private TextView permissionTextView;
    private Button permissionQuitBtn;
    private Button permissionSettingBtn;
    private Button permissionConfirmBtn;

    // Click event for buttons inside the permission layout
    public interface OnClickListener {
        void onQuitBtnClick(); // Called when the Quit button is clicked
        void onSettingBtnClick(); // Called when the Setting button is clicked
        void onConfirmBtnClick(); // Called when the Confirmation button is clicked
    }

    // Set click event listener
    void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public MSDKPermissionLayoutSecond(Context context) {
        super(context);
        initPermissionLayout(context);
    }

    public MSDKPermissionLayoutSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPermissionLayout(context);
    }

    /**
     * Initialize the permission layout with buttons and text content
     * @param context The Android context
     */
    private void initPermissionLayout(Context context) {
        int permissionLayoutId = MSDKPolicyResourceUtil.getLayoutId(context, "msdk_permission_layout_second");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Template is attached to this view, so permissionLayout refers to this layout itself.
        permissionLayout = (RelativeLayout) inflater.inflate(permissionLayoutId, this);

        // Set up the permission text view
        permissionTextView = (TextView) findViewById(MSDKPolicyResourceUtil.getId(context, "msdk_permission_second_content_tv"));
        // Makes links in the content tappable while the text view itself takes no clicks.
        permissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        permissionTextView.setClickable(false);

        // Set up the quit button
        int permissionQuitBtnId = MSDKPolicyResourceUtil.getId(context, "msdk_permission_second_quit_btn");
        permissionQuitBtn = (Button) permissionLayout.findViewById(permissionQuitBtnId);
        permissionQuitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d("PermissionLayoutSecond - Quit Button Click");
                // Quit, setting and confirm clicks with no listener are only logged.
                if (clickListener != null) {
                    clickListener.onQuitBtnClick();
                }
            }
        });

        // Set up the setting button
        int permissionSettingBtnId = MSDKPolicyResourceUtil.getId(context, "msdk_permission_second_setting_btn");
        permissionSettingBtn = (Button) permissionLayout.findViewById(permissionSettingBtnId);
        permissionSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d("PermissionLayoutSecond - Setting Button Click");
                if (clickListener != null) {
                    clickListener.onSettingBtnClick();
                }
            }
        });

        // Set up the confirm button
        int permissionConfirmBtnId = MSDKPolicyResourceUtil.getId(context, "msdk_permission_second_confirm_btn");
        permissionConfirmBtn = (Button) permissionLayout.findViewById(permissionConfirmBtnId);
        permissionConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d("PermissionLayoutSecond - Confirm Button Click");
                if (clickListener != null) {
                    clickListener.onConfirmBtnClick();
                }
            }
        });
    }

    /**
     * Set the visibility of the entire layout
     * @param visibility View visibility constant (VISIBLE, INVISIBLE, GONE)
     */
    public void setLayoutVisibility(int visibility){
        if (permissionLayout != null){
            permissionLayout.setVisibility(visibility);
        }
    }

    /**
     * Set raw text content
     * @param charSequence The text content
     */
    public void setPermissionContent(CharSequence charSequence){
        if (permissionTextView != null){
            permissionTextView.setText(charSequence);
        }
    }

    /**
     * Enable or disable the confirm button
     * @param enable true to enable, false to disable
     */
    public void enableConfirmButton(boolean enable){
        // Disabling keeps the confirm button visible but stops its click from reaching the
        // listener.
        if (permissionConfirmBtn != null){
            permissionConfirmBtn.setEnabled(enable);
        }
    }

    /**
     * Set content from HTML string
     * @param permissionContentHTML The HTML content
     */
    @SuppressWarnings("deprecation")
    public void setPermissionContentWithHtml(String permissionContentHTML){
        // Picks the compact HTML mode on API 24 and later, the deprecated parser below it.
        CharSequence htmlCharSequence;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlCharSequence = Html.fromHtml(permissionContentHTML, Html.FROM_HTML_MODE_COMPACT);
        } else {
            htmlCharSequence = Html.fromHtml(permissionContentHTML);
        }
        setPermissionContent(htmlCharSequence);
    }

    /**
     * Set the visibility of the quit button
     * @param visibility View visibility constant (VISIBLE, INVISIBLE, GONE)
     */
    public void setQuitBtnVisible(int visibility){
        if (permissionQuitBtn != null){
            permissionQuitBtn.setVisibility(visibility);
        }
    }

    /**
     * Set the visibility of the setting button
     * @param visibility View visibility constant (VISIBLE, INVISIBLE, GONE)
     */
    public void setSettingBtnVisible(int visibility){
        if (permissionSettingBtn != null){
            permissionSettingBtn.setVisibility(visibility);
        }
    }

    /**
     * Set the visibility of the confirm button
     * @param visibility View visibility constant (VISIBLE, INVISIBLE, GONE)
     */
    public void setConfirmBtnVisible(int visibility){
        if (permissionConfirmBtn != null){
            permissionConfirmBtn.setVisibility(visibility);
        }
    }

    /**
     * Clean up resources when the layout is destroyed
     */
    public void onDestroy(){
        // Dropping references makes all later setter calls no-ops.
        clickListener = null;
        permissionLayout = null;
        permissionTextView = null;
        permissionQuitBtn = null;
        permissionSettingBtn = null;
        permissionConfirmBtn = null;
    }

}
