/*
 * Holds one PxView together with its id, rectangle and visibility flag. Settings may be set before
 * the view exists. CreatePxView adds the view to the activity's decor view and applies the stored
 * settings, and later setters reapply them at once. DestroyPxView closes and detaches the view,
 * keeping the settings so a new view can be created.
 */
package com.pelronix.entrylite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelronix.embedded.PxView;

class ViewWrapper {
    private int viewId;
    private PxView view;
    /**
     * Position and size in pixels, starting at all zeros.
     */
    private ViewInfo viewInfo;
    /**
     * Applied to the PxView's children, not to the PxView itself.
     */
    private boolean visible;

    public ViewWrapper(int viewId) {
        this.viewId = -1;
        this.view = null;
        this.viewInfo = new ViewInfo(0, 0, 0, 0);
        this.visible = true;

        this.viewId = viewId;
    }
    public int GetViewId() {
        return this.viewId;
    }

    /**
     * Creates the view at most once. Later calls log a warning and return the existing view, and
     * the result is null when no activity is available.
     */
    public PxView CreatePxView() {
        if (this.view == null) {
            Activity activity = PxEntryLite.GetActivity();
            if (activity != null) {
                this.view = new PxView(activity);
                this.view.InitPxView(true, false);
                this.view.SetPxViewListener(new PxViewListenerImpl(this));

                // The decor view is cast to FrameLayout so that FrameLayout.LayoutParams margins
                // can place the view.
                FrameLayout group = (FrameLayout)activity.getWindow().getDecorView();
                group.addView(this.view);

                // Applies any rectangle or visibility set before the view was created.
                this.ApplySettingsToView();
            }
            else {
                Logger.Error("ViewWrapper CreatePxView error, activity is null");
            }
        }
        else {
            Logger.Warn("ViewWrapper CreatePxView view has been created before");
        }
        return this.view;
    }
    public PxView GetPxView() {
        return this.view;
    }
    public void DestroyPxView() {
        if (this.view != null) {
            this.view.Close();

            ViewGroup parent = (ViewGroup)this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }

            // Clearing the reference lets CreatePxView build a new view.
            this.view = null;
        }
    }

    public ViewInfo GetViewInfo() {
        return this.viewInfo;
    }
    /**
     * Stored even when no view exists, then applied on creation.
     */
    public void SetViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        this.ApplySettingsToView();
    }

    public void SetVisibility(boolean visible) {
        this.visible = visible;
        this.ApplySettingsToView();
    }

    private void ApplySettingsToView() {
        if (this.view != null) {
            // For example, x=10, y=20, width=300, height=200 gives a 300x200 view placed 10 from
            // the left and 20 from the top of the decor view.
            FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(viewInfo.width, viewInfo.height);
            l.leftMargin = viewInfo.x;
            l.topMargin = viewInfo.y;
            view.setLayoutParams(l);

            // Only the children present at this moment are toggled, and a hidden child is GONE, so
            // it takes no layout space.
            for (int i=0; i<this.view.getChildCount(); ++i) {
                View item = this.view.getChildAt(i);
                item.setVisibility(this.visible ? View.VISIBLE : View.GONE);
            }
        }
    }

}
