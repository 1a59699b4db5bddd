/*
 * Event consumer tied to one view: when an incoming RenderViewInfo refers to that same view, it
 * sets visible to true exactly when the reported visibility equals 1. Events for other views are
 * ignored.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewVisibilityObserver<E> implements EventConsumer {
    public final View view;
    public final VisibilityState visibilityState;

    public ViewVisibilityObserver(View view, VisibilityState visibilityState) {
        this.view = view;
        this.visibilityState = visibilityState;
    }

    @Override
    public void accept(Object obj) {
        RenderViewInfo info = (RenderViewInfo) obj;
        if (Intrinsics.areEqual(this.view, info.getView())) {
            this.visibilityState.visible = info.getVisibility() == 1;
        }
    }
}
