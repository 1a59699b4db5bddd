/*
 * Base for view nodes that keep named event handlers and route incoming events to them. Handlers
 * live in a map keyed by event name, so adding a name again replaces the earlier handler. getView
 * resolves the native view handle through a global lookup by name and viewId.
 */
package app.bridge.plugin;

import com.render.kit.app.bridge.EventEmitter;
import com.render.kit.app.bridge.ViewEntry;
import com.render.kit.app.bridge.ViewHandle;
import com.render.kit.app.bridge.ViewNode;
import com.render.kit.app.lookup.ViewLookup;
import com.render.kit.app.views.NativeView;
import com.render.kit.app.views.ViewManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class EventBridge extends ViewNode implements EventTarget, EventEmitter {
    public int viewId;

    public String name = "";

    public final HashMap<String, Function1<Object, Unit>> eventHandlers = new HashMap<>();

    public void addEventHandler(@NotNull String eventName, @NotNull Function1<Object, Unit> eventHandlerFn) {
        eventHandlers.put(eventName, eventHandlerFn);
    }

    @Override
    public void clear4() {
        eventHandlers.clear();
    }

    @Override
    public String getName() {
        return name;
    }

    public final HashMap<String, Function1<Object, Unit>> getEventHandlers() {
        return eventHandlers;
    }

    @Nullable
    public ViewHandle getView() {
        // The lookup result is cast to ViewManager and searched by this node's viewId; an absent
        // entry yields null.
        NativeView nativeView = ViewLookup.instance.find(getName());
        int viewId = this.viewId;
        ViewEntry viewEntry = ((ViewManager) nativeView).getEntry(viewId);
        return viewEntry != null ? viewEntry.viewHandle : null;
    }

    @Override
    public boolean dispatchEvent(@NotNull String eventName, @Nullable Object eventData) {
        Function1<Object, Unit> handler = eventHandlers.get(eventName);
        if (handler != null) {
            handler.invoke(eventData);
        }

        // Returns true only when a handler was registered for the name, letting subclasses fall
        // through to other targets otherwise.
        return handler != null;
    }
}
