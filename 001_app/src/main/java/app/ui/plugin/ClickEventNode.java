package app.ui.plugin;

import app.core.util.LazyUtil;
import app.core.util.ViewBridge;
import app.core.util.ViewNode;
import b.r.c.n;
import b.r.c.r;
import b.u.h;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 单击事件节点
 */
public class ClickEventNode extends EventNode {

    public final HashMap<String, Integer> eventFlags;
    public final b.c pluginEventsLazy$delegate;

    public final HashMap<String, EventReceiver> getPluginEventsMap() {
        b.c delegate = this.pluginEventsLazy$delegate;
        h property = $$delegatedProperties[0];
        return (HashMap) delegate.a();
    }

    @Override
    public boolean dispatch(final String eventName, Object value) {
        if (eventName == null) {
            b.r.c.h.a("eventName");
            throw null;
        } else if (super.dispatch(eventName, value)) {
            return true;
        } else {
            // Own handlers come first; plugin receivers are then tried in map order until one
            // handles the event.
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
            b.r.c.h.a("view");
            throw null;
        } else if (!this.getPluginEventsMap().isEmpty()) {
            Collection collection = (Collection) this.getPluginEventsMap().values();
            for (ClickEventNode node : (Iterable<ClickEventNode>) collection) {
                final ClickEventNode node2 = node;
                node2.bindView(view);
            }
        }
    }

    public void syncToNative() {
        ViewBridge bridge = this.getViewBridge();
        if (bridge != null) {
            Collection collection = (Collection) this.eventHandlers.keySet();
            for (Object obj : collection) {
                String key = (String) obj;
                Integer stored = eventFlags.get(key);
                Integer flag = stored != null ? stored : 0;
                // Events with no stored flag are sent as 0.
                bridge.dispatchIntEvent(key, flag);
            }

        }

        // Plugins are synced even when this node has no bridge.
        Collection collection = (Collection) this.getPluginEventsMap().values();

        for (Object obj : collection) {
            ClickEventNode node = (ClickEventNode)obj;
            node.syncToNative();
        }

    }

    @Override
    public void clear3() {
        super.clear3();
        Collection receivers = (Collection) getPluginEventsMap().values();

        for (Object obj : receivers) {
            EventReceiver receiver = (EventReceiver) obj;
            receiver.clear3();
        }

        // Plugins are cleared first, then the map is emptied so they are not reached again.
        getPluginEventsMap().clear();
    }

    public void attachView(ViewNode<?, ?> view) {
        if (view == null) {
            b.r.c.h.a("view");
            throw null;
        } else {
            if (!this.getPluginEventsMap().isEmpty()) {
                Collection receivers = (Collection) getPluginEventsMap().values();
                Iterator iterator = receivers.iterator();

                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // Every plugin value is cast to ClickEventNode; other EventReceiver types here
                    // would throw ClassCastException.
                    ClickEventNode node = (ClickEventNode)obj;
                    node.attachView(view);
                }
            }
        }
    }

    public void intercepted(b.r.b.b_2<? super ClickParams, b.n> handler) {
        if (handler == null) {
            b.r.c.h.a("handler");
            throw null;
        } else {
            String eventName = EventType.CLICK.value;
            ClickHandlerAdapter adapter = new ClickHandlerAdapter(handler);
            if (eventName == null) {
                b.r.c.h.a("eventName");
                throw null;
            } else {
                // Registers the adapter once for the CLICK name; the second call puts the same
                // adapter under the same key and changes nothing.
                super.addEventHandler(eventName, adapter);
                super.addEventHandler(eventName, adapter);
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
        // The plugin map is created only on first access.
        pluginEventsLazy$delegate = LazyUtil.lazy(b.e.NONE, HashMapFactory.INSTANCE);
    }

    public static final h[] $$delegatedProperties;

    static {
        h[] hs = new h[1];
        n property = new n(r.a(ClickEventNode.class), "pluginEventsMap", "getPluginEventsMap()Ljava/util/HashMap;");
        r.a.a(property);
        hs[0] = property;
        $$delegatedProperties = hs;
    }
}
