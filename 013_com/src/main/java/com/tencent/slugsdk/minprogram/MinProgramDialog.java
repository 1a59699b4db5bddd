/*
 * Builds an in-app modal dialog entirely in code and attaches itself to a caller-supplied parent
 * as a full-size overlay that starts hidden. The constructor calls initView, which stacks a
 * translucent mask, a centred rounded card with title and content text, and an action bar holding
 * a single alert button plus a cancel/OK pair. alert and confirm reuse that one set of views: each
 * may replace the texts, stores its callback, chooses which buttons are visible and then shows the
 * overlay. Every button runs its stored callback when one is set and then hides the overlay again.
 */
package com.tencent.slugsdk.minprogram;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

/**
 * Extends RelativeLayout so the overlay itself is the root that holds the mask and the card, both
 * placed by RelativeLayout rules.
 */
public class MinProgramDialog extends RelativeLayout {
    private static final String TAG = "MinProgramDialog";

    private Context context;
    private ViewGroup parentView;
    /**
     * Holds this view so the anonymous click listeners can hide the dialog, since inside a
     * listener "this" means the listener.
     */
    private MinProgramDialog instance;

    private RelativeLayout maskLayer;
    private RelativeLayout dialogWrap;
    private TextView dialogTitle;
    private TextView dialogContent;
    private TextView btnConfirmCancel;
    private TextView btnConfirmOK;
    private TextView btnAlert;

    /**
     * Callbacks persist between calls: an alert callback stays stored after a confirm call and the
     * reverse, but only a visible button can fire one.
     */
    private dialogAlertCallback alertCallback;
    private dialogConfirmCallback confirmCallback;

    public interface dialogAlertCallback {
        void callback();
    }

    public interface dialogConfirmCallback {
        void cancelCallback();
        void okCallback();
    }

    /**
     * The API 17 requirement covers generateViewId, which initView uses to give the title and
     * content ids.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MinProgramDialog(Context context, ViewGroup parentView) {
        super(context);
        // Any exception during setup is logged and swallowed, so the caller gets a view that may
        // be only partly built instead of a crash.
        try {
            SlugLog.i(TAG, "start MinProgramDialog");

            this.context = context;
            this.parentView = parentView;
            this.instance = this;

            initView();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        try {
            SlugLog.i(TAG, "start initView");
            maskLayer = new RelativeLayout(context);
            RelativeLayout.LayoutParams maskLayerParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Alpha 64 out of 255 gives roughly a quarter-opaque black wash over the parent.
            maskLayer.setBackgroundColor(Color.argb(64, 0, 0, 0));
            this.addView(maskLayer, maskLayerParams);
            // The empty listener consumes taps on the mask, so views underneath get no touches and
            // tapping outside the card does not close the dialog.
            maskLayer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {}
            });

            // 对话框宽度
            int dialogWidth = 686;
            // The cap compares the raw value with the screen width in pixels before
            // SlugUtil.densityPx converts it; on a 1080-pixel-wide screen 686 passes unchanged, on
            // a 600-pixel one it becomes 600.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            if (dialogWidth > screenWidth) {
                dialogWidth = screenWidth;
            }

            // 对话框容器
            dialogWrap = new RelativeLayout(context);
            RelativeLayout.LayoutParams dialogWrapParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialogWrapParams.leftMargin = SlugUtil.densityPx(this.context, 32);
            dialogWrapParams.rightMargin = SlugUtil.densityPx(this.context, 32);
            dialogWrapParams.width = SlugUtil.densityPx(this.context, dialogWidth);
            dialogWrapParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // The rounded background comes from a drawable looked up by name through SlugUtil.
            dialogWrap.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_corners_dialog"));
            this.addView(dialogWrap, dialogWrapParams);
            // Consumes taps on empty parts of the card so they do not fall through to the mask or
            // the parent.
            dialogWrap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {}
            });

            // 标题
            dialogTitle = new TextView(context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = SlugUtil.densityPx(this.context, 64);
            titleParams.rightMargin = SlugUtil.densityPx(this.context, 64);
            titleParams.topMargin = SlugUtil.densityPx(this.context, 64);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dialogTitle.setTextColor(Color.argb(217, 0, 0, 0));
            dialogTitle.setTextSize(18);
            // This placeholder stays whenever alert or confirm receives an empty title.
            dialogTitle.setText("提示");
            // RelativeLayout BELOW rules need an id, so the content and action bar can be placed
            // under this view.
            dialogTitle.setId(generateViewId());
            dialogWrap.addView(dialogTitle, titleParams);

            // 内容
            dialogContent = new TextView(context);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.leftMargin = SlugUtil.densityPx(this.context, 64);
            contentParams.rightMargin = SlugUtil.densityPx(this.context, 64);
            contentParams.topMargin = SlugUtil.densityPx(this.context, 32);
            contentParams.bottomMargin = SlugUtil.densityPx(this.context, 64);
            contentParams.addRule(RelativeLayout.BELOW, dialogTitle.getId());
            contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dialogContent.setTextColor(Color.argb(166, 0, 0, 0));
            dialogContent.setTextSize(16);
            // The placeholder stays whenever alert or confirm receives empty content.
            dialogContent.setText("提示");
            dialogContent.setId(generateViewId());
            dialogWrap.addView(dialogContent, contentParams);

            // 按钮
            RelativeLayout actionLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams actionLayoutParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The action bar has a fixed height and sits under the content, so the card grows with
            // the content text.
            actionLayoutParams.height = SlugUtil.densityPx(this.context, 112);
            actionLayoutParams.addRule(RelativeLayout.BELOW, dialogContent.getId());
            actionLayout.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_border_top_dialog"));
            dialogWrap.addView(actionLayout, actionLayoutParams);

            // 单按钮
            btnAlert = new TextView(context);
            // The alert button fills the whole bar while the confirm buttons each take half; all
            // three overlap in the same bar, and INVISIBLE views take no touches, so visibility
            // alone decides which ones respond.
            RelativeLayout.LayoutParams alertParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            btnAlert.setGravity(Gravity.CENTER);
            btnAlert.setText("确定");
            btnAlert.setTextSize(16);
            btnAlert.setTextColor(Color.parseColor("#B49C72"));
            actionLayout.addView(btnAlert, alertParams);
            btnAlert.setVisibility(INVISIBLE);
            btnAlert.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertCallback != null) {
                        alertCallback.callback();
                    }
                    // The callback runs first and the overlay is hidden only after it returns.
                    instance.setVisibility(INVISIBLE);
                }
            });

            // confirm取消按钮
            btnConfirmCancel = new TextView(context);
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Integer division splits the width, e.g. 686 gives 343 per button; an odd capped
            // width such as 685 gives 342 each.
            cancelParams.width = SlugUtil.densityPx(this.context, dialogWidth / 2);
            cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnConfirmCancel.setGravity(Gravity.CENTER);
            btnConfirmCancel.setText("取消");
            btnConfirmCancel.setTextSize(16);
            btnConfirmCancel.setTextColor(Color.parseColor("#B49C72"));
            // Only the cancel button gets the right-border drawable, which draws the divider
            // between the two halves.
            btnConfirmCancel.setBackground(SlugUtil.getDrawableResource(context, "slugsdk_bg_border_right_dialog"));
            actionLayout.addView(btnConfirmCancel, cancelParams);
            btnConfirmCancel.setVisibility(INVISIBLE);
            btnConfirmCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmCallback != null) {
                        confirmCallback.cancelCallback();
                    }
                    instance.setVisibility(INVISIBLE);
                }
            });

            // confirm确定按钮
            btnConfirmOK = new TextView(context);
            RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            okParams.width = SlugUtil.densityPx(this.context, dialogWidth / 2);
            okParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnConfirmOK.setGravity(Gravity.CENTER);
            btnConfirmOK.setText("确定");
            btnConfirmOK.setTextSize(16);
            btnConfirmOK.setTextColor(Color.parseColor("#B49C72"));
            actionLayout.addView(btnConfirmOK, okParams);
            btnConfirmOK.setVisibility(INVISIBLE);
            btnConfirmOK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmCallback != null) {
                        confirmCallback.okCallback();
                    }
                    instance.setVisibility(INVISIBLE);
                }
            });

            // The overlay is attached once, at construction; later children are drawn over earlier
            // ones by default, so it covers the parent's existing content.
            parentView.addView(this);
            // Stays hidden until alert or confirm is called with a callback.
            this.setVisibility(INVISIBLE);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Shows a one-button dialog. Title and content replace the old text only when
     * SlugUtil.strNotEmpty accepts them; otherwise the previous text remains. A null callback
     * updates the texts but leaves visibility as it was, so alert("", "Saved", null) changes the
     * content without showing anything.
     */
    public void alert(String title, String content, dialogAlertCallback callback) {
        try {
            SlugLog.i(TAG, "start alert");
            if (SlugUtil.strNotEmpty(title)) {
                instance.dialogTitle.setText(title);
            }
            if (SlugUtil.strNotEmpty(content)) {
                instance.dialogContent.setText(content);
            }
            if (callback != null) {
                instance.alertCallback = callback;
                // The confirm pair may still be visible from an earlier confirm call, so it is
                // hidden before the single button is shown.
                this.btnConfirmCancel.setVisibility(INVISIBLE);
                this.btnConfirmOK.setVisibility(INVISIBLE);
                this.btnAlert.setVisibility(VISIBLE);
                instance.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Shows a two-button dialog under the same text and null-callback rules as alert; the stored
     * callback gets cancelCallback or okCallback depending on which half is tapped.
     */
    public void confirm(String title, String content, dialogConfirmCallback callback) {
        try {
            SlugLog.i(TAG, "start confirm");
            if (SlugUtil.strNotEmpty(title)) {
                instance.dialogTitle.setText(title);
            }
            if (SlugUtil.strNotEmpty(content)) {
                instance.dialogContent.setText(content);
            }
            if (callback != null) {
                instance.confirmCallback = callback;
                this.btnConfirmCancel.setVisibility(VISIBLE);
                this.btnConfirmOK.setVisibility(VISIBLE);
                // Hides the single button, which an earlier alert call may have left visible and
                // which would otherwise cover both halves.
                this.btnAlert.setVisibility(INVISIBLE);
                instance.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
