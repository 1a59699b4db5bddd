/*
 * Base for bridge objects that keep one named handler per event and find their native view.
 * Handlers go into eventMap through addEventListener, dispatchEvent runs the one stored under a
 * name, and clearEvents drops all of them; getView resolves the view from the tree registered for
 * sourceId and the node at viewId.
 */
package app.bridge.event;

import app.info2.InfoBase;
import app.info2.NativeView;
import app.info2.Tracked;
import app.info2.ViewNode;
import app.registry.ViewRegistry;
import app.tree.NodeLookup;
import app.tree.ViewTree;

import b.m;

import java.util.HashMap;

public abstract class EventHost extends InfoBase implements EventTarget, Tracked {
    public int viewId;
    public String sourceId = "";
    /**
     * Keyed by event name; adding a second handler for the same name replaces the first.
     */
    public final HashMap<String, b.p.b.b_2<Object, m>> eventMap = new HashMap<>();

    public void addEventListener(String str, b.p.b.b_2<Object, m> handler) {
        if (str == null) {
            b.p.c.h.a("eventName");
            throw null;
        } else if (handler != null) {
            this.eventMap.put(str, handler);
        } else {
            b.p.c.h.a("eventHandlerFn");
            throw null;
        }
    }

    @Override
    public String getSourceId() {
        return this.sourceId;
    }

    public NativeView getView() {
        // The tree is cast to NodeLookup, so the tree returned for sourceId must implement it or a
        // ClassCastException follows.
        ViewTree treeFor = ViewRegistry.shared.treeFor(getSourceId());
        int i = this.viewId;
        ViewNode nodeAt = ((NodeLookup) treeFor).nodeAt(i);
        // No node at viewId yields null rather than an exception.
        if (nodeAt != null) {
            return nodeAt.view;
        }
        return null;
    }

    @Override
    public boolean dispatchEvent(String str, Object obj) {
        if (str == null) {
            b.p.c.h.a("eventName");
            throw null;
        } else {
            b.p.b.b_2<Object, m> handler = this.eventMap.get(str);
            if (handler != null) {
                // The handler's result is ignored; true only reports that a handler existed for
                // the name.
                handler.a(obj);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void clearEvents() {
        this.eventMap.clear();
    }
}
