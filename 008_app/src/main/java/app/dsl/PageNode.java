/*
 * Base node that keeps its own property map and mirrors each changed property to its parent view
 * node. The id selects a Document through DocumentManager, and index locates the parent inside it
 * as a PageDocument. setProp either stores a value directly through putProp or, for values of type
 * t.a, hands a PropBinding to ReactiveObserver.bindValueChange instead of storing it now.
 */
package app.dsl;

import java.util.LinkedHashMap;
import java.util.Map;

import app.kit.ui.core.document.Document;
import app.kit.ui.core.document.PageDocument;
import app.kit.ui.core.manager.DocumentManager;
import app.kit.ui.core.reactive.ReactiveObserver;
import kotlin.jvm.internal.Intrinsics;


public abstract class PageNode extends BaseObject implements Identified {
    /**
     * Insertion-ordered, so props keep the order in which they were first set.
     */
    public final Map<String, Object> props = new LinkedHashMap<>();
    public String id;
    public int index;

    public PageNode() {
        this.id = "";
    }

    public void setId(String id) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }

        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final Document getDocument() {
        return DocumentManager.INSTANCE.getDocument(this.id);
    }

    public final ViewNode<?, ?> getParent() {
        int index = this.index;
        // There is no parent while the id is still empty or index is 0. Otherwise, the document
        // for this id must be a PageDocument or the cast fails.
        return this.id.length() <= 0 || this.index == 0 ? null : ((PageDocument) this.getDocument()).getNode(index);
    }

    public final void putProp(String propKey, Object propValue) {
        if (propKey == null) {
            Intrinsics.checkNotNullParameter(null, "propKey");
            throw null;
        }

        if (propValue == null) {
            Intrinsics.checkNotNullParameter(null, "propValue");
            throw null;
        }

        Object current = this.props.get(propKey);
        // Only a changed value is stored and synced: setting "color" to the same value twice calls
        // syncProp once.
        if (!Intrinsics.areEqual(current, propValue)) {
            this.props.put(propKey, propValue);
            ViewNode<?, ?> parent = this.getParent();
            if (parent != null) {
                parent.syncProp(propKey, propValue);
            }

        }
    }

    public final void setProp(String propKey, Object propsValue) {
        if (propKey == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }

        if (propsValue == null) {
            Intrinsics.checkNotNullParameter(null, "propsValue");
            throw null;
        }

        // function values are re-evaluated whenever their observed state changes
        if (propsValue instanceof t.a) {
            ReactiveObserver.INSTANCE.bindValueChange(this, new PropBinding(this, propsValue, propKey));
        }
        else {
            this.putProp(propKey, propsValue);
        }

    }
}
