/*
 * Extends the event target with a lazily created map of plugin event sinks. Own handlers take
 * priority: dispatchEvent tries them first and falls back to plugins, clear2 empties handlers,
 * plugins and the map, and syncEvents, attachView and detachView recurse into every plugin.
 * Listener registration also records a per-event flag and pushes it to the current view when there
 * is one.
 */
package app.event;

import app.core.util.CommonUtilsKt;
import app.core.util.Property;
import app.core.util.PropertyNode;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

/**
 * PluginEventTarget is an event target that also passes events and view changes on to its plugins.
 */
public class PluginEventTarget extends EventTarget {
    public final HashMap<String, Integer> eventFlags = new HashMap<>();
    /**
     * Created on first access with no synchronization, using PluginFactory to supply an empty map;
     * any getPluginEventsMap call, even the emptiness checks below, triggers it.
     */
    public final Lazy pluginsLazy = CommonUtilsKt.createLazy(LazyThreadSafetyMode.NONE, PluginFactory.INSTANCE);

    public final HashMap<String, EventSink> getPluginEventsMap() {
        Lazy lazy = pluginsLazy;
        KProperty property = properties[0];
        return (HashMap<String, EventSink>) lazy.getValue();
    }

    public static final KProperty[] properties;

    static {
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.a(PluginEventTarget.class), "pluginEventsMap", "getPluginEventsMap()Ljava/util/HashMap;");
        Reflection.a.a(reference);

        properties = new KProperty[]{
                reference
        };
    }

    @Override
    public void addEventListener(String eventName, Function1<Object, Unit> eventHandlerFn) {
        if (eventName == null) {
            Intrinsics.a("eventName");
            throw null;
        }
        if (eventHandlerFn == null) {
            Intrinsics.a("eventHandlerFn");
            throw null;
        }
        super.addEventListener(eventName, eventHandlerFn);
        super.addEventListener(eventName, eventHandlerFn);
        // The flag is kept so syncEvents can push it again to a view that appears later.
        eventFlags.put(eventName, CommonUtilsKt.booleanToInt(false));
        PropertyNode view = getView();
        if (view != null) {
            view.setEventFlag(eventName, CommonUtilsKt.booleanToInt(false));
        }
    }

    public void detachView(Property<?, ?> view) {
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        }

        // An empty map skips the loop; otherwise every plugin value must be a PluginEventTarget or
        // the cast in the loop fails.
        if (getPluginEventsMap().isEmpty()) {
            return;
        }

        for (PluginEventTarget e : (Iterable<PluginEventTarget>) (Iterable<?>) getPluginEventsMap().values()) {
            e.detachView(view);
        }
    }

    public void syncEvents() {
        PropertyNode view = getView();

        if (view != null) {

            for (String eventName : getEventMap().keySet()) {
                Integer flag = eventFlags.get(eventName);
                // Events registered without a recorded flag are sent as 0.
                view.setEventFlag(eventName, flag != null ? flag : 0);
            }
        }

        for (PluginEventTarget e : (Iterable<PluginEventTarget>) (Iterable<?>) getPluginEventsMap().values()) {
            e.syncEvents();
        }
    }

    @Override
    public boolean dispatchEvent(String eventName, Object detail) {
        if (eventName == null) {
            Intrinsics.a("eventName");
            throw null;
        }
        if (super.dispatchEvent(eventName, detail)) {
            return true;
        }

        // Plugins are tried in HashMap iteration order, which is unspecified, and the first one
        // reporting a handler ends the search.
        for (EventSink e : getPluginEventsMap().values()) {
            if (e.dispatchEvent(eventName, detail)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void clear2() {
        super.clear2();

        // Each plugin is cleared before the map is emptied, so handlers inside plugins go as well
        // as the references to them.
        for (EventSink e : getPluginEventsMap().values()) {
            e.clear2();
        }

        getPluginEventsMap().clear();
    }

    public void attachView(Property<?, ?> view) {
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        }

        if (getPluginEventsMap().isEmpty()) {
            return;
        }

        for (PluginEventTarget e : (Iterable<PluginEventTarget>) (Iterable<?>) getPluginEventsMap().values()) {
            e.attachView(view);
        }
    }

    public void addClickListener(Function1<? super ClickParams, Unit> handler) {
        if (handler == null) {
            Intrinsics.a("handler");
            throw null;
        }
        // Goes through the overridden addEventListener, so click listeners get an event flag and
        // view update like any other listener.
        addEventListener(FlexBase.CLICK.value, new ClickCallback(handler));
    }
}
