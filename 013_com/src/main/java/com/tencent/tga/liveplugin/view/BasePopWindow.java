package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up of the live room shown over an anchor view; its content comes from setLayout.
 */
public class BasePopWindow extends PopupWindow {
    protected View mAnchor;
    protected Context mContext;
    protected View root;

    public BasePopWindow(View anchor, boolean focusable, OnDismissListener listener) {
        // Sized to its content; the content itself is set later by setLayout.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnchor = anchor;
        mContext = anchor.getContext();
        setFocusable(focusable);
        // A transparent background. On older Android, a popup with no background does not close on
        // an outside touch or on back.
        setBackgroundDrawable(new ColorDrawable(0));
        if (listener != null) {
            setOnDismissListener(listener);
        }
    }

    public BasePopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        root = contentView;
        mAnchor = contentView;
        mContext = contentView.getContext();
    }

    public View setLayout(int layoutId) {
        // Replaces any earlier content. After the anchor constructor, root stays null until this
        // is called.
        root = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(root);
        return root;
    }

    public void show() {
        show(-1, -1, 0, 0);
    }

    /**
     * Shows over the anchor's window; -1 for a gravity centres on that axis.
     */
    public void show(int horizontalGravity, int verticalGravity, int x, int y) {
        // show() passes -1 twice, giving CENTER_HORIZONTAL | CENTER_VERTICAL, which is CENTER. x
        // and y then offset from that point.
        int gravity = (horizontalGravity == -1 ? Gravity.CENTER_HORIZONTAL : horizontalGravity)
                | (verticalGravity == -1 ? Gravity.CENTER_VERTICAL : verticalGravity);
        // The anchor only lends its window token, so it must be attached to a window when this
        // runs.
        showAtLocation(mAnchor, gravity, x, y);
    }
}
