/*
 * Base container for views that report the name KRView, supplying default layout and click-event
 * nodes and not intercepting touches by default. findRootView climbs the parent chain past every
 * KRViewBase ancestor and returns the first ancestor of another type, or null.
 */
package app.view2;

import app.flex.callback.LayoutNode;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class KRViewBase<A extends ViewBase> extends ViewContainer<A, ClickEventNode> {
    public final boolean isKRView(@Nullable ContainerNode<?, ?> view) {
        return view != null && view instanceof KRViewBase;
    }

    public LayoutNode createLayoutNode() {
        return new LayoutNode();
    }

    @Override
    public ClickEventNode createEvent() {
        return new ClickEventNode();
    }

    @NotNull
    @Override
    public String getViewName() {
        return "KRView";
    }

    public boolean shouldInterceptTouch() {
        return false;
    }

    // Walks up past nested KR views to the first non-KR ancestor
    @Nullable
    public final ViewContainer findRootView() {
        ViewContainer element = getParent();

        // Because isKRView rejects null, reaching the top of the chain ends the loop with element
        // null.
        while (isKRView(element)) {
            if (element != null) {
                element = element.getParent();
                continue;
            }

            element = null;
        }

        // For parents KRView, then KRView, then a page container, this returns the page container;
        // when every ancestor is a KR view, it returns null.
        return element instanceof ViewContainer ? element : null;
    }
}
