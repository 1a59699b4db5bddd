/*
 * Base view configuration that registers each new view with ViewRegistry under its pager id and
 * view id as soon as it is built, then marks it attached.
 */
package app.kit.core.runtime.view.render;

import app.kit.core.runtime.common.LayoutParams;
import app.kit.core.runtime.manager.bridge.ViewRegistry;

public class ViewConfig {
    public Float height;
    public LayoutParams layoutParams;
    public final String pagerId;
    public Float width;
    public final int viewId;
    public boolean hasFocus;
    public boolean attached;

    public ViewConfig(String pagerId, int viewId, String viewName) {
        this.pagerId = pagerId;
        this.viewId = viewId;
        ViewRegistry.register(this.pagerId, this.viewId, viewName);
        this.attached = true;
    }

}
