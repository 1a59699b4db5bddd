/*
 * Lifecycle calls a plugin receives, plus event dispatch returning whether the event was handled.
 */
package app.ui.plugins;

import app.ui.View;

public interface PluginLifecycle {
    public void layout(View<?, ?> view);
    public void attach(View<?, ?> view);
    public void detach();
    public void bind();
    public void clear();

    public boolean dispatchEvent(String eventType, Object params);
}
