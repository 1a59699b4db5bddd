/*
 * Handles events on a list image: the ClickEventNode receives an intercepted callback built by
 * ListItemEventInit with this object, linking the callback back to ListSetup.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ListItemAction extends Lambda implements Function1 {
    public final ListSetup owner;

    public ListItemAction(ListSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The cast requires an ClickEventNode, so other event types fail before the null check.
        ClickEventNode event = (ClickEventNode) obj;
        if (event != null) {
            // This lambda supplies only the callback; when and how it runs is decided by
            // ClickEventNode.
            event.intercepted(new ListItemEventInit(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
