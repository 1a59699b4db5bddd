package com.tencent.tga.liveplugin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog of the live room: a content layout, and the room's full screen kept while it shows.
 */
public class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        // Kept as passed in; getContext() returns the dialog's themed wrapper of it instead.
        this.context = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Inflates the layout as the content, with the given layout params when there are any.
     */
    public View setLayout(int layoutId, ViewGroup.LayoutParams params) {
        // With no parent the layout's own root layout attributes are dropped, so the content is
        // sized by params here or by the dialog's defaults.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        if (params != null) {
            setContentView(view, params);
        } else {
            setContentView(view);
        }
        return view;
    }

    /**
     * Hides the navigation and status bars while the dialog shows, as the room does.
     */
    public void setHideBottomBar() {
        Window window = getWindow();
        if (window != null) {
            // IMMERSIVE_STICKY | FULLSCREEN | HIDE_NAVIGATION | LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION | LAYOUT_STABLE
            window.getDecorView().setSystemUiVisibility(5894);
        }
    }
}
