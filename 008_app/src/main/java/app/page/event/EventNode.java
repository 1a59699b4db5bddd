/*
 * Stores at most one event handler per name for a node and runs the matching one on dispatch. The
 * id finds the node's Document through DocumentManager. nodeIndex then picks the ViewNode inside
 * that document, treated as a PageDocument, whose NativeView serves as this node's view.
 * dispatchEvent returns whether a handler existed for the name.
 */
package app.page.event;

import java.util.HashMap;

import app.kit.ui.core.document.Document;
import app.kit.ui.core.document.PageDocument;
import app.kit.ui.core.dsl.BaseObject;
import app.dsl.Identified;
import app.dsl.NativeView;
import app.kit.ui.core.dsl.ViewNode;
import app.kit.ui.core.manager.DocumentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public abstract class EventNode extends BaseObject implements EventDispatcher, Identified {
    public String id = "";
    public int nodeIndex;
    /**
     * Keyed by event name; adding a handler for an existing name replaces the earlier one.
     */
    public final HashMap<String, b<Object, m>> handlers = new HashMap<>();

    @Override
    public String getId() {
        return this.id;
    }

    public final HashMap<String, b<Object, m>> getHandlers() {
        return this.handlers;
    }

    public final Document getDocument() {
        return DocumentManager.INSTANCE.getDocument(this.getId());
    }

    public NativeView getView() {
        ViewNode<?, ?> node = ((PageDocument) this.getDocument()).getNode(this.nodeIndex);
        // Null when no node sits at nodeIndex, so callers must handle a missing view.
        return node != null ? node.nativeView : null;
    }

    public void addHandler(String eventName, b<Object, m> eventHandlerFn) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (eventHandlerFn == null) {
            Intrinsics.checkNotNullParameter(null, "eventHandlerFn");
            throw null;
        } else {
            this.handlers.put(eventName, eventHandlerFn);
        }
    }

    @Override
    public void clearHandlers() {
        this.handlers.clear();
    }

    @Override
    public boolean dispatchEvent(String eventName, Object value) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else {
            Object found = this.handlers.get(eventName);
            b<Object, m> callback = (b<Object, m>)found;
            if (found != null) {
                callback.a(value);
            }

            // True means a handler was found and called, which lets callers fall back to other
            // dispatchers.
            return found != null;
        }
    }
}
