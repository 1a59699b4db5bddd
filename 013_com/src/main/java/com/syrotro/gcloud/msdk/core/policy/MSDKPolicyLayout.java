/*
 * Inflates the msdk_policy_layout resource into this RelativeLayout and forwards taps on its
 * reject and confirm buttons to one OnClickListener. Content is set as plain text or as HTML, with
 * embedded links made tappable. setPolicyCallback adapts the listener to an OnPolicyCallback, and
 * setButtonStyle relabels the buttons from JSON. onDestroy drops every view reference; after that
 * the content, visibility and style setters do nothing, and taps are ignored until a listener is
 * set again.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.app.Activity;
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

import com.syrotro.gcloud.msdk.popup.base.IMSDKDialogLayout;
import com.syrotro.gcloud.msdk.popup.policy.OnPolicyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKPolicyLayout extends RelativeLayout implements IMSDKDialogLayout {

    public interface OnClickListener {

        void onRejectBtnClick();

        void onConfirmBtnClick();
    }

    private Activity mContext;

    private RelativeLayout mPolicyLayout;

    private TextView mPolicyContentTV;

    private Button mPolicyRejectBtn;

    private Button mPolicyConfirmBtn;

    private MSDKPolicyLayout.OnClickListener mListener;

    /**
     * Overloads View.setOnClickListener by parameter type. The buttons read mListener at tap time,
     * so a later call takes effect immediately.
     */
    void setOnClickListener(MSDKPolicyLayout.OnClickListener listener) {
        mListener = listener;
    }

    public MSDKPolicyLayout(Context context) {
        super(context);

        initPolicyLayout(context);
    }

    public MSDKPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPolicyLayout(context);
    }

    private void initPolicyLayout(Context context) {

        // Because of this cast, the view can only be constructed with an Activity context.
        mContext = (Activity) context;

        // 获取layout
        int layout_res_id = MSDKPolicyResourceUtil.getLayoutId(context, "msdk_policy_layout");
        // With this as root, the inflated views are attached to this layout and inflate returns
        // this. So mPolicyLayout is the view itself, and setLayoutVisibility hides the whole view.
        mPolicyLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layout_res_id, this);

        // 内容部分
        int content_res_id = MSDKPolicyResourceUtil.getId(context, "msdk_policy_content_tv");
        mPolicyContentTV = (TextView) mPolicyLayout.findViewById(content_res_id);
        mPolicyContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod marks the TextView clickable, so this call has to come after it to
        // undo that.
        mPolicyContentTV.setClickable(false);

        // 拒绝按钮
        int reject_btn_resId = MSDKPolicyResourceUtil.getId(context, "msdk_policy_reject_btn");
        mPolicyRejectBtn = (Button) mPolicyLayout.findViewById(reject_btn_resId);
        mPolicyRejectBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before a listener is set, or after onDestroy clears it, do nothing.
                        if (mListener != null) {
                            MSDKPolicyLog.d("PolicyLayout - Reject Button Click");
                            mListener.onRejectBtnClick();
                        }
                    }
                });

        // 确认按钮
        int confirm_btn_resId = MSDKPolicyResourceUtil.getId(context, "msdk_policy_confirm_btn");
        mPolicyConfirmBtn = (Button) mPolicyLayout.findViewById(confirm_btn_resId);
        mPolicyConfirmBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            MSDKPolicyLog.d("PolicyLayout - Confirm Button Click");
                            mListener.onConfirmBtnClick();
                        }
                    }
                });
    }

    /**
     * 设置内容
     */
    public void setPolicyContent(CharSequence content) {
        if (mPolicyContentTV != null) {
            mPolicyContentTV.setText(content);
        }
    }

    /**
     * 设置内容
     *
     * @param content 传入Html字符串
     */
    public void setPolicyContentWithHtml(String content) {
        // Android N and later take an explicit compact mode; older versions use the
        // single-argument form.
        CharSequence sequence =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                        : (Html.fromHtml(content));
        setPolicyContent(sequence);
    }

    /**
     * 设置该布局的显示或隐藏
     *
     * @param visibility View.VISIBLE或View.GONE
     */
    public void setLayoutVisibility(int visibility) {
        if (mPolicyLayout != null) {
            mPolicyLayout.setVisibility(visibility);
        }
    }

    /** The policy popup's answer: reject is onCancel, confirm is onConfirm. */
    public void setPolicyCallback(final OnPolicyCallback callback) {
        // Replaces any earlier listener; callback is held until onDestroy clears mListener.
        setOnClickListener(new MSDKPolicyLayout.OnClickListener() {
            @Override
            public void onRejectBtnClick() {
                callback.onCancel();
            }

            @Override
            public void onConfirmBtnClick() {
                callback.onConfirm();
            }
        });
    }

    public void setHTML(String html) {
        setPolicyContentWithHtml(html);
    }

    /** nativeStyle may name the button texts: {"confirmText": "...", "rejectText": "..."}. */
    public void setButtonStyle(String nativeStyle) {
        // Also returns after onDestroy, when the buttons are null. For example,
        // {"confirmText":"OK"} relabels only the confirm button. Malformed JSON is logged and
        // leaves both labels unchanged.
        if (nativeStyle == null || nativeStyle.isEmpty() || mPolicyConfirmBtn == null) {
            return;
        }
        try {
            JSONObject style = new JSONObject(nativeStyle);
            if (style.has("confirmText")) mPolicyConfirmBtn.setText(style.getString("confirmText"));
            if (style.has("rejectText")) mPolicyRejectBtn.setText(style.getString("rejectText"));
        } catch (JSONException e) {
            MSDKPolicyLog.e("policy button style: " + e.getMessage());
        }
    }

    /**
     * The view itself is the dialog content handed to IMSDKDialogLayout users.
     */
    @Override
    public View getLayoutView() {
        return this;
    }

    /**
     * Drops references only: the views stay attached, and the button click listeners remain set.
     */
    public void onDestroy() {
        mContext = null;
        mListener = null;
        mPolicyLayout = null;
        mPolicyContentTV = null;
        mPolicyRejectBtn = null;
        mPolicyConfirmBtn = null;
    }
}
