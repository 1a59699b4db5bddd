/*
 * Event host that also owns a map of nested event targets, created through Vals.lazy from
 * HashMapFactory. dispatchEvent, clearEvents, attachView, detachView and registerEvents all
 * recurse into the nested entries, and eventIds holds the per-event value that addEventListener
 * and registerEvents push to the native view with setEventValue. attachView, detachView and
 * registerEvents cast nested entries to PluginEventHost, so only such hosts may be stored there.
 */
package app.bridge.event;

import app.info2.NativeView;
import app.info2.Vals;
import app.info2.ViewWrapper;

import b.m;
import b.p.c.o;
import b.p.c.r;
import b.s.h;

import java.util.HashMap;

public class PluginEventHost extends EventHost {
    public final b.c pluginEventsMap$delegate;
    /**
     * Per-event value sent to the view; a name with a handler but no entry here is sent as 0 by
     * registerEvents.
     */
    public final HashMap<String, Integer> eventIds = new HashMap<>();
    public static final h[] propertyDelegates;

    static {
        // Holds one property descriptor for pluginEventsMap, read at index 0 by
        // getPluginEventsMap.
        h[] properties = new h[1];
        o property = new o(r.a(PluginEventHost.class), "pluginEventsMap", "getPluginEventsMap()Ljava/util/HashMap;");
        r.a.a(property);
        properties[0] = property;
        propertyDelegates = properties;
    }

    public PluginEventHost() {
        this.pluginEventsMap$delegate = Vals.lazy(b.e.NONE, HashMapFactory.instance);
    }

    @Override
    public void addEventListener(String str, b.p.b.b_2<Object, m> handler) {
        if (str == null) {
            b.p.c.h.a("eventName");
            throw null;
        } else if (handler != null) {
            // The handler is stored first; the view gets the value now if it exists, and
            // registerEvents sends it later otherwise.
            super.addEventListener(str, handler);
            this.eventIds.put(str, Vals.box(false));
            NativeView getView = getView();
            if (getView != null) {
                getView.setEventValue(str, Vals.box(false));
            }
        } else {
            b.p.c.h.a("eventHandlerFn");
            throw null;
        }
    }

    public void attachView(ViewWrapper<?, ?> viewWrapper) {
        if (viewWrapper != null) {
            // Only nested hosts are visited; this host itself does nothing with the wrapper.
            if (getPluginEventsMap().isEmpty()) {
                return;
            }
            Iterable iterable = getPluginEventsMap().values();
            for (PluginEventHost pluginEventHost : (Iterable<PluginEventHost>) iterable) {
                pluginEventHost.attachView(viewWrapper);
            }
            return;
        }
        b.p.c.h.a("view");
        throw null;
    }

    public void registerEvents() {
        Integer num;
        NativeView getView = getView();
        if (getView != null) {
            // Iterates eventMap keys, so only names that have a handler are sent to the view.
            for (String str : this.eventMap.keySet()) {
                HashMap<String, Integer> hashMap = this.eventIds;
                if (hashMap == null || (num = hashMap.get(str)) == null) {
                    num = 0;
                }
                b.p.c.h.a(str, "key");
                getView.setEventValue(str, num);
            }
        }
        // Nested hosts are registered even when this host has no view.
        Iterable iterable = getPluginEventsMap().values();
        for (PluginEventHost pluginEventHost : (Iterable<PluginEventHost>) iterable) {
            pluginEventHost.registerEvents();
        }
    }

    @Override
    public boolean dispatchEvent(String str, Object obj) {
        if (str != null) {
            // The own handler wins; nested targets are tried in HashMap order and the first that
            // handles the name stops the search, so with two nested handlers for one name which
            // one runs is not fixed.
            if (super.dispatchEvent(str, obj)) {
                return true;
            }
            HashMap<String, EventTarget> hashMap = getPluginEventsMap();
            for (EventTarget eventTarget : hashMap.values()) {
                if (eventTarget.dispatchEvent(str, obj)) {
                    return true;
                }
            }
            return false;
        }
        b.p.c.h.a("eventName");
        throw null;
    }

    @Override
    public void clearEvents() {
        // Nested targets clear their handlers before the map is emptied, so none keeps handlers
        // after this host drops it.
        super.clearEvents();
        HashMap<String, EventTarget> hashMap = getPluginEventsMap();
        for (EventTarget eventTarget : hashMap.values()) {
            eventTarget.clearEvents();
        }
        HashMap<String, EventTarget> hashMap2 = getPluginEventsMap();
        hashMap2.clear();
    }

    public void detachView(ViewWrapper<?, ?> viewWrapper) {
        if (viewWrapper != null) {
            if (getPluginEventsMap().isEmpty()) {
                return;
            }
            Iterable iterable = getPluginEventsMap().values();
            for (PluginEventHost pluginEventHost : (Iterable<PluginEventHost>) iterable) {
                pluginEventHost.detachView(viewWrapper);
            }
            return;
        }
        b.p.c.h.a("view");
        throw null;
    }

    public void setOnClickListener(b.p.b.b_2<? super ClickParams, m> handler) {
        if (handler != null) {
            // Stored under the click event name, so it replaces any click handler added earlier;
            // the wrapper turns raw params into ClickParams.
            addEventListener(EventType.CLICK.value, new ClickCallback(handler));
        } else {
            b.p.c.h.a("handler");
            throw null;
        }
    }

    public final HashMap<String, EventTarget> getPluginEventsMap() {
        b.c delegate = this.pluginEventsMap$delegate;
        h property = propertyDelegates[0];
        return (HashMap) delegate.a();
    }
}
