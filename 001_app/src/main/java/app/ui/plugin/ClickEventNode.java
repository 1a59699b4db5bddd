/*
 * Event node for clicks that also holds a lazily created map of plugin receivers. dispatch tries
 * its own handlers first and then each plugin, stopping at the first one that handles the event.
 * bindView, attachView, syncToNative and clear pass the same call on to the plugins. syncToNative
 * sends each registered event name with its stored flag to the native view, which it finds through
 * the page key and node id held in EventNode. intercepted registers a click handler that turns raw
 * event data into ClickParams.
 */
package app.ui.plugin;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.core.util.LazyUtil;
import app.core.util.ViewBridge;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.base.event.EventType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 单击事件节点
 */
public class ClickEventNode extends EventNode {

    /**
     * Integer flags for each event name, sent by syncToNative; a name with no entry is sent as 0.
     */
    public final HashMap<String, Integer> eventFlags;
    /**
     * Created on first access by HashMapFactory in LazyThreadSafetyMode.NONE mode, so that first
     * access has no guard against concurrent callers.
     */
    public final Lazy pluginEventsLazy$delegate;

    public final HashMap<String, EventReceiver> getPluginEventsMap() {
        Lazy delegate = this.pluginEventsLazy$delegate;
        KProperty property = $$delegatedProperties[0];
        return (HashMap) delegate.getValue();
    }

    @Override
    public boolean dispatch(final String eventName, Object value) {
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        } else if (super.dispatch(eventName, value)) {
            return true;
        } else {
            // Plugins are tried in HashMap iteration order, which is unspecified, so when two
            // plugins handle the same name, which one runs is not fixed.
            for (EventReceiver receiver : this.getPluginEventsMap().values()) {
                if (receiver.dispatch(eventName, value)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void bindView(ViewNode<?, ?> view) {
        if (view == null) {
            Intrinsics.throwNpe("view");
            throw null;
        } else if (!this.getPluginEventsMap().isEmpty()) {
            Collection collection = (Collection) this.getPluginEventsMap().values();
            for (ClickEventNode node : (Iterable<ClickEventNode>) collection) {
                node.bindView(view);
            }
        }
    }

    public void syncToNative() {
        // Without a view that has a bridge, the node's own handlers are not sent, but the plugins
        // below are still synced.
        ViewBridge bridge = this.getViewBridge();
        if (bridge != null) {
            Collection collection = (Collection) this.eventHandlers.keySet();
            for (Object obj : collection) {
                String key = (String) obj;
                Integer stored = eventFlags.get(key);
                Integer flag = stored != null ? stored : 0;
                bridge.dispatchIntEvent(key, flag);
            }

        }

        Collection collection = (Collection) this.getPluginEventsMap().values();

        for (Object obj : collection) {
            ClickEventNode node = (ClickEventNode)obj;
            node.syncToNative();
        }

    }

    @Override
    public void clear() {
        // The node's own handlers are cleared first, then each plugin, and the map is emptied, so
        // later dispatches find nothing here.
        super.clear();
        Collection receivers = (Collection) getPluginEventsMap().values();

        for (Object obj : receivers) {
            EventReceiver receiver = (EventReceiver) obj;
            receiver.clear();
        }

        getPluginEventsMap().clear();
    }

    public void attachView(ViewNode<?, ?> view) {
        if (view == null) {
            Intrinsics.throwNpe("view");
            throw null;
        } else {
            if (!this.getPluginEventsMap().isEmpty()) {
                Collection receivers = (Collection) getPluginEventsMap().values();
                Iterator iterator = receivers.iterator();

                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    ClickEventNode node = (ClickEventNode)obj;
                    node.attachView(view);
                }
            }
        }
    }

    public void intercepted(Function1<? super ClickParams, Unit> handler) {
        if (handler == null) {
            Intrinsics.throwNpe("handler");
            throw null;
        } else {
            // The handler is stored under the CLICK event name, and because eventHandlers is keyed
            // by name it replaces any earlier click handler.
            String eventName = EventType.CLICK.value;
            ClickHandlerAdapter adapter = new ClickHandlerAdapter(handler);
            if (eventName == null) {
                Intrinsics.throwNpe("eventName");
                throw null;
            } else {
                super.addEventHandler(eventName, adapter);
                super.addEventHandler(eventName, adapter);
                // The flag is recorded so that a later syncToNative sends it again, and a view
                // that already has a bridge also receives it now.
                this.eventFlags.put(eventName, LazyUtil.toInt(false));
                ViewBridge bridge = this.getViewBridge();
                if (bridge != null) {
                    bridge.dispatchIntEvent(eventName, LazyUtil.toInt(false));
                }
            }
        }
    }

    public ClickEventNode() {
        this.eventFlags = new HashMap();
        pluginEventsLazy$delegate = LazyUtil.createLazy(LazyThreadSafetyMode.NONE, HashMapFactory.INSTANCE);
    }

    /**
     * Property references for the delegated properties, filled once in the static block; index 0
     * is pluginEventsMap.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] hs = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClickEventNode.class), "pluginEventsMap", "getPluginEventsMap()Ljava/util/HashMap;");
        Reflection.property1(property);
        hs[0] = property;
        $$delegatedProperties = hs;
    }
}
