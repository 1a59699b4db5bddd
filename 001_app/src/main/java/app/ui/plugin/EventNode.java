package app.ui.plugin;

import app.flex.style.ViewManagerProvider;
import app.core.ui.kit.page.ModuleRegistry;
import app.core.ui.kit.page.PageContext;
import app.core.util.CommonUtilsKt;
import app.core.util.ContainerNode;
import app.core.util.Propertied;
import app.core.util.ViewBridge;
import b.n;
import b.r.c.h;
import java.util.HashMap;

/**
 * 事件节点
 */
abstract public class EventNode extends CommonUtilsKt implements EventReceiver, Propertied {

    /**
     * 事件集合项
     */
    public final HashMap<String, b.r.b.b_2<Object, n>> eventHandlers;

    public int nodeId;
    public String nodeKey = "";

    public void addEventHandler(String eventName, b.r.b.b_2<Object, n> eventHandlerFn) {
        if (eventName == null) {
            h.a("eventName");
            throw null;
        } else if (eventHandlerFn == null) {
            h.a("eventHandlerFn");
            throw null;
        } else {
            // Each event name keeps one handler; adding again replaces the earlier one.
            this.eventHandlers.put(eventName, eventHandlerFn);
        }
    }

    public ViewBridge getViewBridge() {
        PageContext page = ViewManagerProvider.getPageContext(this.nodeKey);
        int id = this.nodeId;
        ContainerNode view = ((ModuleRegistry) page).findView(id);
        // Null when the node's view is not registered or not mounted.
        return view != null ? view.viewBridge : null;
    }

    @Override
    public boolean dispatch(String eventName, Object value) {
        if (eventName == null) {
            h.a("eventName");
            throw null;
        } else {
            b.r.b.b_2<Object, n> handler = this.eventHandlers.get(eventName);
            if (handler != null) {
                handler.a(value);
            }
            // Returns whether a handler existed, not whether the handler succeeded.
            return handler != null;
        }
    }

    @Override
    public void clear3() {
        this.eventHandlers.clear();
    }

    public EventNode() {
        this.eventHandlers = new HashMap();
    }
}
