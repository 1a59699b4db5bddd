package app.player.comment.ui;

import app.main.framework.dsl.view.ViewEvent;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared event block that sets the empty click handler on a view's click.
 */
public final class HeaderStyle extends Lambda<Unit> implements Function1<ViewEvent, Unit> {
    public static final HeaderStyle INSTANCE = new HeaderStyle();

    public HeaderStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ViewEvent viewEvent) {
        apply(viewEvent);
        return Unit.INSTANCE;
    }

    public final void apply(ViewEvent viewEvent) {
        if (viewEvent != null) {
            // A click registered through this block has no effect.
            viewEvent.click(EmptyClickHandler.INSTANCE);
        } else {
            i.a("receiver$0");
            throw null;
        }
    }
}
