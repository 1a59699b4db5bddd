/*
 * A FrameLayout that forwards each onVisibilityChanged callback to a single optional listener,
 * passing only the new visibility value. Android makes this callback when this view or one of its
 * ancestors changes visibility. setOnVisibilityChangedListener replaces any earlier listener, and
 * null stops forwarding.
 */
package bili;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class VisibilityAwareFrameLayout extends FrameLayout {
    public VisibilityListener visibilityListener;

    public VisibilityAwareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityAwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        VisibilityListener listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }

    public final void setOnVisibilityChangedListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }
}
