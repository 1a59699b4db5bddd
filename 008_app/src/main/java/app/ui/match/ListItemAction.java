package app.ui.match;

import app.platform.ui.core.dsl.event.BaseEvent;
import app.platform.ui.core.view.ImageEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the event listener of a list image view; owner links back to ListSetup for the
 * listener.
 */
public final class ListItemAction extends Lambda implements Function1 {
    public final ListSetup owner;

    public ListItemAction(ListSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The cast requires an ImageEvent, so other event types fail before the null check.
        BaseEvent event = (ImageEvent) obj;
        if (event != null) {
            event.listen(new ListItemEventInit(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
