/*
 * Shows a message dialog with close, cancel and confirm buttons. Close cancels the dialog
 * directly, while cancel and confirm report BUTTON_NEGATIVE or BUTTON_POSITIVE to the listener
 * from setOnClickListener; neither of them closes the dialog, and both do nothing while no
 * listener is set.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.tga.livesdk.R;

public class TipsDialog extends BaseDialog {

    private View vClose;
    private View vConfirm;
    private View vCancel;
    private TextView vContent;
    private DialogInterface.OnClickListener mOnClickListener;


    public TipsDialog(Context context, int theme) {
        super(context, theme);
        setLayout(R.layout.tmes_tips_dialog, null);
        Window win = getWindow();
        // Transparent window background so only the layout's drawn content shows.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        vClose = findViewById(R.id.close);
        vCancel = findViewById(R.id.cancel);
        vConfirm = findViewById(R.id.confirm);
        vContent = (TextView) findViewById(R.id.content_text);

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) {
                    return;
                }
                mOnClickListener.onClick(TipsDialog.this,DialogInterface.BUTTON_NEGATIVE);
            }
        });
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) {
                    return;
                }
                mOnClickListener.onClick(TipsDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }


    /**
     * Sets the message text shown in content_text.
     */
    public void setContext(CharSequence content) {
        vContent.setText(content);
    }
    /**
     * One listener serves both buttons and tells them apart by the which argument; a later call
     * replaces it.
     */
    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

}
