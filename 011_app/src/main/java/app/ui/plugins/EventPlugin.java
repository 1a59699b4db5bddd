/*
 * Acts as a composite plugin: it keeps its own named event handlers, registers their names with
 * the page view, and forwards each lifecycle call to the child PluginLifecycle objects in a lazily
 * created map. dispatchEvent tries its own handler first, then each child until one reports the
 * event as handled. clear empties the handlers and, after clearing each child, the child map;
 * detach only forwards.
 */
package app.ui.plugins;

import app.ui.Extensions;
import app.ui.PageView;
import app.ui.View;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class EventPlugin extends BasePlugin {

    public static final KProperty[] delegatedProperties;
    /**
     * Keyed by event name; holds the flag given at registration, converted by Extensions.toInt.
     */
    public final HashMap<String, Integer> eventOnceFlags = new HashMap<>();
    /**
     * Created on first read through MapSupplier; LazyThreadSafetyMode.NONE does no locking, so
     * first access must stay on one thread.
     */
    public final Lazy pluginEventsLazy = Extensions.lazy(LazyThreadSafetyMode.NONE, MapSupplier.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.a(EventPlugin.class), "pluginEventsMap", "getPluginEventsMap()Ljava/util/HashMap;");
        Reflection.a.a(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public final Function1<Object, Unit> getEventHandler(String str) {
        if (str != null) {
            return getEventHandlers().get(str);
        }
        Intrinsics.a("eventName");
        throw null;
    }

    /**
     * Even the isEmpty checks in layout and attach create the map on their first call.
     */
    public final HashMap<String, PluginLifecycle> getPluginEventsMap() {
        Lazy lazy = this.pluginEventsLazy;
        return (HashMap) lazy.getValue();
    }

    @Override
    public void layout(View<?, ?> view) {
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        } else if (!getPluginEventsMap().isEmpty()) {
            for (PluginLifecycle layout : getPluginEventsMap().values()) {
                layout.layout(view);
            }
        }
    }

    @Override
    public void clear() {
        getEventHandlers().clear();
        // Each child gets its clear call before the map drops it, so after this method the plugin
        // has neither handlers nor children.
        for (PluginLifecycle clear : getPluginEventsMap().values()) {
            clear.clear();
        }
        getPluginEventsMap().clear();
    }

    @Override
    public void detach() {
        for (PluginLifecycle detach : getPluginEventsMap().values()) {
            detach.detach();
        }
    }

    public final void addEventHandler(String str, Function1<Object, Unit> bVar, boolean z) {
        Function1<Object, Unit> bVar2 = bVar;
        if (str == null) {
            Intrinsics.a("eventName");
            throw null;
        } else if (bVar2 != null) {
            super.addEventHandler(str, bVar2);
            // The flag is stored whether or not a page view exists yet, so bind can register this
            // name later.
            this.eventOnceFlags.put(str, Extensions.toInt(z));
            PageView pageView = getPageView();
            if (pageView != null) {
                pageView.registerEvent(str, Extensions.toInt(z));
            }
        } else {
            Intrinsics.a("eventHandlerFn");
            throw null;
        }
    }

    @Override
    public void bind() {
        PageView pageView = getPageView();
        if (pageView != null) {
            for (String str : getEventHandlers().keySet()) {
                Integer num = this.eventOnceFlags.get(str);
                // A name with no stored flag registers with 0.
                pageView.registerEvent(str, num != null ? num.intValue() : 0);
            }
        }
        for (PluginLifecycle bind : getPluginEventsMap().values()) {
            bind.bind();
        }
    }

    @Override
    public void addEventHandler(String str, Function1<Object, Unit> bVar) {
        Function1<Object, Unit> bVar2 = bVar;
        if (str == null) {
            Intrinsics.a("eventName");
            throw null;
        } else if (bVar2 != null) {
            super.addEventHandler(str, bVar2);
            // The super call puts the handler; the overload then puts it again, records a false
            // flag and registers the name with the page view.
            addEventHandler(str, bVar2, false);
        } else {
            Intrinsics.a("eventHandlerFn");
            throw null;
        }
    }

    @Override
    public boolean dispatchEvent(String str, Object obj) {
        if (str != null) {
            if (super.dispatchEvent(str, obj)) {
                return true;
            }
            // Children are tried in HashMap iteration order, which is unspecified, and the first
            // that returns true ends the search.
            for (PluginLifecycle dispatchEvent : getPluginEventsMap().values()) {
                if (dispatchEvent.dispatchEvent(str, obj)) {
                    return true;
                }
            }
            return false;
        }
        Intrinsics.a("eventName");
        throw null;
    }

    @Override
    public void attach(View<?, ?> view) {
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        } else if (!getPluginEventsMap().isEmpty()) {
            for (PluginLifecycle attach : getPluginEventsMap().values()) {
                attach.attach(view);
            }
        }
    }

    public void onClick(Function1<? super ClickParams, Unit> bVar) {
        Function1<? super ClickParams, Unit> bVar2 = bVar;
        if (bVar2 != null) {
            // Wraps the callback so it receives parsed ClickParams, and registers it under the
            // click event name with a false flag.
            addEventHandler(Events.CLICK.eventName, new ClickHandlerWrapper(bVar2));
        } else {
            Intrinsics.a("handler");
            throw null;
        }
    }
}
