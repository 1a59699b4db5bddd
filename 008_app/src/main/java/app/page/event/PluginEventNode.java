/*
 * Extends the handler store with capture modes, native event registration and a set of plugin
 * dispatchers that share its lifecycle. registerEvent stores a handler, records its mode in
 * eventModes and pushes the event to the NativeView when one exists. syncEvents later replays
 * every stored name with its mode, so events added while no view existed still reach it.
 * attachView, detachView, onLoad and syncEvents recurse into each plugin, and dispatchEvent asks
 * plugins only when the node's own handler is missing. clearHandlers empties the node and every
 * plugin before dropping them.
 */
package app.page.event;

import java.util.HashMap;
import java.util.Iterator;

import app.kit.ui.core.dsl.BaseView;
import app.dsl.DslHelpersKt;
import app.dsl.NativeView;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;


public class PluginEventNode extends EventNode {
    /**
     * Holds one metadata entry, for pluginEventsMap, filled in by the static block.
     */
    public static final h[] $$delegatedProperties;

    /**
     * Every caller reads the map held by the delegate built in the constructor from
     * PluginMapFactory.
     */
    public final HashMap<String, EventDispatcher> getPluginEventsMap() {
        Lazy delegate = this.pluginEventsMap$delegate;
        h property = $$delegatedProperties[0];
        return (HashMap) delegate.a();
    }

    /**
     * Capture mode per event name, as produced by DslHelpersKt.boolToInt; syncEvents sends names
     * missing here with mode 0.
     */
    public final HashMap<String, Integer> eventModes = new HashMap<>();
    public final Lazy pluginEventsMap$delegate;

    public final void registerEvent(String eventName, b<Object, m> eventHandlerFn, boolean capture) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (eventHandlerFn == null) {
            Intrinsics.checkNotNullParameter(null, "eventHandlerFn");
            throw null;
        } else {
            super.addHandler(eventName, eventHandlerFn);
            this.eventModes.put(eventName, DslHelpersKt.boolToInt(capture));
            // With no view yet, the event is only stored; syncEvents sends it later with the
            // recorded mode.
            NativeView nativeView = this.getView();
            if (nativeView != null) {
                nativeView.sendEvent(eventName, DslHelpersKt.boolToInt(capture));
            }
        }
    }

    public void attachView(BaseView<?, ?> view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else if (!this.getPluginEventsMap().isEmpty()) {
            Iterable plugins = this.getPluginEventsMap().values();
            Intrinsics.checkNotNullExpressionValue(plugins, "pluginEventsMap.values");
            Iterator iterator = plugins.iterator();

            while(iterator.hasNext()) {
                // Plugin values are cast to PluginEventNode here and in detachView, syncEvents and
                // onLoad, while dispatchEvent and clearHandlers only need EventDispatcher. An
                // entry that is only an EventDispatcher makes these loops throw
                // ClassCastException.
                PluginEventNode pluginNode = (PluginEventNode)iterator.next();
                pluginNode.attachView(view);
            }
        }

    }

    @Override
    public void clearHandlers() {
        super.clearHandlers();
        Iterable plugins = this.getPluginEventsMap().values();
        Intrinsics.checkNotNullExpressionValue(plugins, "pluginEventsMap.values");
        Iterator iterator = plugins.iterator();

        while(iterator.hasNext()) {
            EventDispatcher handlerHub = (EventDispatcher)iterator.next();
            handlerHub.clearHandlers();
        }

        // Plugins are dropped only after each has been cleared; emptying the map first would leave
        // their handlers unreached.
        this.getPluginEventsMap().clear();
    }

    public void syncEvents() {
        NativeView nativeView = this.getView();
        if (nativeView != null) {
            Iterable keys = this.getHandlers().keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "eventMap.keys");
            for(Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                String key = (String)iterator.next();
                int capture = 0;
                Integer mode = this.eventModes.get(key);
                if (mode != null) {
                    capture = mode;
                }
                nativeView.sendEvent(key, capture);
            }
        }

        // Plugins are synced even when this node has no view of its own.
        Iterable plugins = this.getPluginEventsMap().values();
        Intrinsics.checkNotNullExpressionValue(plugins, "pluginEventsMap.values");
        Iterator iterator = plugins.iterator();

        while(iterator.hasNext()) {
            PluginEventNode pluginNode = (PluginEventNode)iterator.next();
            pluginNode.syncEvents();
        }

    }

    public void onLoad() {
        Iterable plugins = this.getPluginEventsMap().values();
        Intrinsics.checkNotNullExpressionValue(plugins, "pluginEventsMap.values");
        Iterator iterator = plugins.iterator();

        while(iterator.hasNext()) {
            PluginEventNode pluginNode = (PluginEventNode)iterator.next();
            pluginNode.onLoad();
        }

    }

    @Override
    public void addHandler(String eventName, b<Object, m> eventHandlerFn) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (eventHandlerFn == null) {
            Intrinsics.checkNotNullParameter(null, "eventHandlerFn");
            throw null;
        } else {
            super.addHandler(eventName, eventHandlerFn);
            // registerEvent stores the same handler under the same name again, so the map still
            // holds one entry. It also marks the event non-capture before notifying the view.
            this.registerEvent(eventName, eventHandlerFn, false);
        }
    }

    @Override
    public boolean dispatchEvent(String eventName, Object value) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (super.dispatchEvent(eventName, value)) {
            return true;
        } else {
            Iterable plugins = this.getPluginEventsMap().values();
            Intrinsics.checkNotNullExpressionValue(plugins, "pluginEventsMap.values");
            Iterator iterator = plugins.iterator();

            while(iterator.hasNext()) {
                EventDispatcher handlerHub = (EventDispatcher)iterator.next();
                // The first plugin that handles the event stops the search; HashMap iteration
                // order decides which plugin goes first.
                if (handlerHub.dispatchEvent(eventName, value)) {
                    return true;
                }
            }

            return false;
        }
    }

    public void detachView(BaseView<?, ?> view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else if (!this.getPluginEventsMap().isEmpty()) {
            Iterable plugins = this.getPluginEventsMap().values();
            Intrinsics.checkNotNullExpressionValue(plugins, "pluginEventsMap.values");
            Iterator iterator = plugins.iterator();

            while(iterator.hasNext()) {
                PluginEventNode pluginNode = (PluginEventNode)iterator.next();
                pluginNode.detachView(view);
            }
        }

    }

    public void setOnClick(b<? super ClickParams, m> handler) {
        if (handler == null) {
            Intrinsics.checkNotNullParameter(null, "handler");
            throw null;
        } else {
            // Goes through addHandler, so the click is registered non-capture and replaces any
            // earlier click handler. ClickAdapter turns the payload into ClickParams.
            this.addHandler(EventName.CLICK.value, new ClickAdapter(handler));
        }
    }

    static {
        h[] properties = new h[1];
        q property = new q(Reflection.getOrCreateKotlinClass(PluginEventNode.class), "pluginEventsMap", "getPluginEventsMap()Ljava/util/HashMap;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public PluginEventNode() {
        // LazyThreadSafetyMode.NONE adds no locking, so the map must be reached first from one
        // thread at a time.
        this.pluginEventsMap$delegate = DslHelpersKt.lazy(LazyThreadSafetyMode.NONE, PluginMapFactory.INSTANCE);
    }
}
