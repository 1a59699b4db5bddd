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
 * Permission prompt with a single confirm button, inflated from a layout resource looked up by
 * name at runtime.
 */
public class MSDKPermissionLayout extends RelativeLayout {
    private OnClickListener clickListener;
    private RelativeLayout permissionLayout;
    private TextView permissionTextView;
    private Button permissionConfirmBtn;

    // Click event for buttons inside the permission layout
    public interface OnClickListener {
        void onConfirmBtnClick(); // Called when the Confirmation button is clicked
    }

    // Set click event listener
    void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public MSDKPermissionLayout(Context context) {
        super(context);
        initPermissionLayout(context);
    }

    public MSDKPermissionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPermissionLayout(context);
    }

    /**
     * Initialize the permission layout with the template from resources
     * @param context The Android context
     */
    private void initPermissionLayout(Context context) {
        // Inflating with this as root attaches the template to this view, so the returned view is
        // this layout itself, not the template's root.
        int permissionLayoutId = MSDKPolicyResourceUtil.getLayoutId(context, "msdk_permission_layout");
        LayoutInflater inflater = LayoutInflater.from(context);
        permissionLayout = (RelativeLayout) inflater.inflate(permissionLayoutId, this);

        // Ids are resolved by name, so a missing id yields a null view and the next line fails
        // during construction.
        permissionTextView = (TextView) findViewById(MSDKPolicyResourceUtil.getId(context, "msdk_permission_content_tv"));
        // LinkMovementMethod lets links in the HTML content respond to taps; setClickable(false)
        // then stops the text view itself from taking clicks.
        permissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        permissionTextView.setClickable(false);

        int permissionConfirmBtnId = MSDKPolicyResourceUtil.getId(context, "msdk_permission_confirm_btn");
        permissionConfirmBtn = (Button) permissionLayout.findViewById(permissionConfirmBtnId);
        permissionConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDKPolicyLog.d("PermissionLayout - Confirm Button Click");
                // Clicks before a listener is set, or after onDestroy, are only logged.
                if (clickListener != null) {
                    // Notify activity that the confirmation button was clicked
                    clickListener.onConfirmBtnClick();
                }
            }
        });
    }

    /**
     * Set the visibility of the entire permission layout
     * @param visibility View visibility constant (VISIBLE, INVISIBLE, GONE)
     */
    public void setLayoutVisibility(int visibility){
        if (permissionLayout != null){
            permissionLayout.setVisibility(visibility);
        }
    }

    /**
     * Set permission text content
     * @param charSequence The permission text content
     */
    public void setPermissionContent(CharSequence charSequence){
        if (permissionTextView != null){
            permissionTextView.setText(charSequence);
        }
    }

    /**
     * Set permission HTML content
     * @param permissionContentHTML The HTML content for permissions
     */
    @SuppressWarnings("deprecation")
    public void setPermissionContentWithHtml(String permissionContentHTML){
        // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the deprecated
        // single-argument form.
        CharSequence htmlCharSequence;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlCharSequence = Html.fromHtml(permissionContentHTML, Html.FROM_HTML_MODE_COMPACT);
        } else {
            htmlCharSequence = Html.fromHtml(permissionContentHTML);
        }
        setPermissionContent(htmlCharSequence);
    }

    /**
     * Set the visibility of the confirmation button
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
        // After this every setter is a no-op, since each checks its field for null first.
        clickListener = null;
        permissionLayout = null;
        permissionTextView = null;
        permissionConfirmBtn = null;
    }

}
