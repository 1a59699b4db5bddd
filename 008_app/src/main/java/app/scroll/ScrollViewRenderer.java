package app.scroll;

import app.flex.callback.FlexDirection;
import app.flex.callback.LayoutNode;
import com.tencent.kuikly.core.views.ScrollerAttr;
import app.jalderel.view2.ScrollConfig;
import com.tencent.kuikly.core.views.ScrollerView;

/**
 * Picks the native view type for a scroll container from a flag of the page and the layout direction of
 * the node.
 */
public final class ScrollViewRenderer extends ScrollerView<ScrollerAttr, ScrollConfig> {
    @Override
    public String getViewName() {
        // When the flag is set, the view name depends on direction. Otherwise it falls back to the
        // base name.
        if (getBridge().pageData.isAndroid) {
            LayoutNode node = getAttr().layoutNode;
            FlexDirection direction = null;

            // A missing node leaves direction null, which counts as non-row and so yields the
            // simple vertical view.
            if (node != null) {
                direction = node.getFlexDirection();
            }
            // Row-oriented layouts get the horizontal list view
            return (direction != FlexDirection.ROW && direction != FlexDirection.ROW_REVERSE) ? "KRSimpleScrollView" : "KRSimpleHorListView";
        } else {
            // The superclass result is discarded, but the call still runs before the fixed name is
            // returned.
            super.getViewName();
            return "KRScrollView";
        }
    }
}
