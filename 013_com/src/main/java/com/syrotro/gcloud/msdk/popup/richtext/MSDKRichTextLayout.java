package com.syrotro.gcloud.msdk.popup.richtext;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.gcloud.msdk.popup.base.IMSDKDialogLayout;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupLog;

import org.json.JSONException;
import org.json.JSONObject;

/** A popup of formatted text with a close button on top and two answer buttons below. */
public class MSDKRichTextLayout extends LinearLayout implements IMSDKDialogLayout {
    /** Full screen; any other window type is a dialog sized to its content. */
    public static final int WINDOW_TYPE_FULL_SCREEN = 1;

    private final TextView contentView;
    private final Button positiveButton;
    private final Button negativeButton;
    /**
     * Set after construction; clicks that come before it is set are dropped.
     */
    private OnRichTextCallback callback;

    public MSDKRichTextLayout(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        Button closeButton = button(activity, "\u00d7");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onClose();
            }
        });
        addView(closeButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = new TextView(activity);
        // Without a movement method the links in the HTML text would not respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Height 0 with weight 1: the text takes the space left between the close button and the
        // answer buttons.
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(activity);
        negativeButton = button(activity, activity.getString(android.R.string.cancel));
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onNegative();
            }
        });
        positiveButton = button(activity, activity.getString(android.R.string.ok));
        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onPositive();
            }
        });
        // Equal weights split the row in half, with cancel on the left of OK.
        buttons.addView(negativeButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons);
    }

    private static Button button(Activity activity, String text) {
        Button button = new Button(activity);
        button.setText(text);
        return button;
    }

    public void setRichTextCallback(OnRichTextCallback callback) {
        this.callback = callback;
    }

    public void setHTML(String html) {
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API level 24.
        contentView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }

    /** nativeStyle may name the button texts: {"positiveText": "...", "negativeText": "..."}. */
    public void setStyle(int windowType, String nativeStyle) {
        int size = windowType == WINDOW_TYPE_FULL_SCREEN ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full screen fills both directions; every other type wraps both width and height.
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        if (TextUtils.isEmpty(nativeStyle)) {
            return;
        }
        try {
            // Bad style text leaves the default OK and cancel labels; good text may change either
            // label alone.
            JSONObject style = new JSONObject(nativeStyle);
            if (style.has("positiveText")) positiveButton.setText(style.getString("positiveText"));
            if (style.has("negativeText")) negativeButton.setText(style.getString("negativeText"));
        } catch (JSONException e) {
            MSDKPopupLog.e("rich text style: " + e);
        }
    }

    @Override
    public View getLayoutView() {
        return this;
    }
}
