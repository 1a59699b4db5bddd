package app.event;

import app.flex.style.FlexDirection;
import app.sdk.ui.core.page.PageContext;
import app.sdk.ui.core.page.PageContextImpl;
import app.core.util.ContainerNode;
import app.core.util.Platform2;
import app.core.util.PropertyNode;
import app.core.util.ViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * EventTarget is the base class for objects that keep handlers for named events and dispatch
 * events to them.
 */
public abstract class EventTarget extends ViewBase implements EventSink, Platform2 {
    /**
     * One handler per event name; adding another for the same name replaces the earlier one.
     */
    public final HashMap<String, Function1<Object, Unit>> eventMap = new HashMap<>();

    public final HashMap<String, Function1<Object, Unit>> getEventMap() {
        return this.eventMap;
    }

    public String viewTag = "";
    public int viewId;

    /**
     * Looks up the page context by viewTag, which starts empty until a subclass sets it.
     */
    public final PageContext getPageContext() {
        return FlexDirection.provider.getPageContext(this.viewTag);
    }

    /**
     * Returns null when no container is registered for viewId in the page context.
     */
    public PropertyNode getView() {
        ContainerNode<?, ?> container = ((PageContextImpl) getPageContext()).getContainer(this.viewId);
        return container != null ? container.view : null;
    }

    public ContainerNode<?, ?> getViewHolder() {
        return ((PageContextImpl) getPageContext()).getContainer(this.viewId);
    }

    /**
     * Adds an event listener.
     *
     * @param eventName      the name of the event
     * @param eventHandlerFn the callback
     */
    public void addEventListener(String eventName, Function1<Object, Unit> eventHandlerFn) {
        if (eventName == null) {
            Intrinsics.a("eventName");
            throw null;
        }

        if (eventHandlerFn == null) {
            Intrinsics.a("eventHandlerFn");
            throw null;
        }

        // Replaces any handler already registered under this name.
        eventMap.put(eventName, eventHandlerFn);
    }

    /**
     * Returns true when an event handler was found for `eventName` and was called.
     */
    @Override
    public boolean dispatchEvent(String eventName, Object detail) {
        if (eventName == null) {
            Intrinsics.a("eventName");
            throw null;
        }
        // Events with no handler are ignored and report false, so callers can try other sinks.
        Function1<Object, Unit> eventHandlerFn = eventMap.get(eventName);

        if (eventHandlerFn != null) {
            eventHandlerFn.invoke(detail);
        }

        return eventHandlerFn != null;
    }

    @Override
    public void clear2() {
        // Only removes handlers; viewTag and viewId are kept.
        eventMap.clear();
    }
}
