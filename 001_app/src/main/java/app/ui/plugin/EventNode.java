/*
 * Base for event receivers that hold one handler per event name and find their native view through
 * a page key and a node id. addEventHandler stores handlers, dispatch runs the handler for a name
 * and reports whether one existed, and clear drops all of them.
 */
package app.ui.plugin;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.pager.PagerBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.base.ContainerNode;
import app.core.util.Propertied;
import app.core.util.ViewBridge;
import java.util.HashMap;

/**
 * 事件节点
 */
abstract public class EventNode implements EventReceiver, Propertied {

    /**
     * 事件集合项
     */
    public final HashMap<String, Function1<Object, Unit>> eventHandlers;

    public int nodeId;
    public String nodeKey = "";

    public void addEventHandler(String eventName, Function1<Object, Unit> eventHandlerFn) {
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        } else if (eventHandlerFn == null) {
            Intrinsics.throwNpe("eventHandlerFn");
            throw null;
        } else {
            // A second handler for the same name replaces the first.
            this.eventHandlers.put(eventName, eventHandlerFn);
        }
    }

    public ViewBridge getViewBridge() {
        PagerBase page = PagerManager.getPager(this.nodeKey);
        int id = this.nodeId;
        ContainerNode view = page.findView(id);
        // Null when the page has no view with this id, or when that view has no bridge yet.
        return view != null ? view.viewBridge : null;
    }

    @Override
    public boolean dispatch(String eventName, Object value) {
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        } else {
            Function1<Object, Unit> handler = this.eventHandlers.get(eventName);
            if (handler != null) {
                handler.invoke(value);
            }
            // True means a handler existed and has run, which is what lets callers such as
            // ClickEventNode stop looking further.
            return handler != null;
        }
    }

    @Override
    public void clear() {
        this.eventHandlers.clear();
    }

    public EventNode() {
        this.eventHandlers = new HashMap();
    }
}
