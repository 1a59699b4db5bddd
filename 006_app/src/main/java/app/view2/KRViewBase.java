package app.view2;

import com.render.kit.app.bridge.Layout;
import com.render.kit.app.bridge.LayoutNode;
import com.render.kit.app.bridge.ViewContainer;
import com.render.kit.app.bridge.Widget;
import app.bridge.plugin.PluginEventBridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class KRViewBase extends ViewContainer {
    public final boolean isKRView(@Nullable Widget<?, ?> view) {
        // Null is never a KR view.
        return view != null && view instanceof KRViewBase;
    }

    @Override
    public Layout createLayoutNode() {
        return new LayoutNode();
    }

    @Override
    public PluginEventBridge createEventBridge() {
        return new PluginEventBridge();
    }

    @NotNull
    @Override
    public String getViewName() {
        // Fixed name by which this view type is known.
        return "KRView";
    }

    @Override
    public boolean shouldInterceptTouch() {
        // Touches are never intercepted here.
        return false;
    }

    // Walks up past nested KR views to the first non-KR ancestor
    @Nullable
    public final ViewContainer findRootView() {
        ViewContainer element = getParentView();

        // The loop ends at the first non-KR ancestor or at null when the chain runs out.
        while (isKRView(element)) {
            if (element != null) {
                element = element.getParentView();
                continue;
            }

            element = null;
        }

        // Null when every ancestor is a KR view or there is no parent.
        ViewContainer result = element instanceof ViewContainer ? element : null;

        return result;
    }
}
