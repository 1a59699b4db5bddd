package com.syrotro.gcloud.msdk.popup.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The one dialog all popups are shown in, one body after another: it stays up while the popup
 * manager loads the next body, and is gone after dismiss.
 */
public class MSDKDialogFragment extends DialogFragment {
    public static final int BG_IMAGE_RES = 1;
    public static final int BG_COLOR = 2;

    /**
     * One dialog at a time; dismiss clears this so a later popup builds a fresh fragment.
     */
    private static MSDKDialogFragment instance;

    private FrameLayout container;
    private IMSDKDialogLayout layout;
    private int backgroundType;
    private int backgroundValue;

    public static synchronized MSDKDialogFragment getInstance() {
        if (instance == null) {
            instance = new MSDKDialogFragment();
        }
        return instance;
    }

    /** Shows the dialog unless it is already up. */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding a fragment that is already added fails, so a second show while the dialog is up
        // is ignored.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it; only dismiss does, so the popup flow
        // decides when it ends.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(getActivity());
        // Background and body set before the view existed are applied here.
        apply();
        return container;
    }

    /** Puts the body in the dialog, now or once its view exists. */
    public void loadLayout(IMSDKDialogLayout layout) {
        this.layout = layout;
        apply();
    }

    /** BG_IMAGE_RES with a drawable id, or BG_COLOR with a colour. */
    public void setBackgroundRes(int type, int value) {
        backgroundType = type;
        backgroundValue = value;
        apply();
    }

    private void apply() {
        // Before onCreateView there is no container; the values stay stored for the later apply.
        if (container == null) {
            return;
        }
        // Resource id 0 names no drawable, so the background is left as it is.
        if (backgroundType == BG_IMAGE_RES && backgroundValue != 0) {
            container.setBackgroundResource(backgroundValue);
        } else if (backgroundType == BG_COLOR) {
            container.setBackground(new ColorDrawable(backgroundValue));
        }
        // A body already shown here is not re-added, which keeps its view state.
        if (layout != null && layout.getLayoutView().getParent() != container) {
            View view = layout.getLayoutView();
            // A view can have only one parent, so it is detached from any earlier one first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The previous body is dropped; the dialog shows one body at a time.
            container.removeAllViews();
            container.addView(view);
        }
    }

    /** Closes the dialog if it is up; the next getInstance makes a new one. */
    @Override
    public void dismiss() {
        synchronized (MSDKDialogFragment.class) {
            // Only the current instance clears the static; dismissing an older one leaves a newer
            // one in place.
            if (instance == this) {
                instance = null;
            }
        }
        // A fragment that was never shown is not dismissed.
        if (isAdded()) {
            super.dismiss();
        }
    }
}
