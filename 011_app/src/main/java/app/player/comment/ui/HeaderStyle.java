/*
 * Singleton event block that passes EmptyClickHandler to the node's intercepted method. That
 * handler performs no action on a click.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderStyle extends Lambda<Unit> implements Function1<ClickEventNode, Unit> {
    public static final HeaderStyle INSTANCE = new HeaderStyle();

    public HeaderStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ClickEventNode viewEvent) {
        apply(viewEvent);
        return Unit.INSTANCE;
    }

    public final void apply(ClickEventNode viewEvent) {
        if (viewEvent != null) {
            viewEvent.intercepted(EmptyClickHandler.INSTANCE);
        } else {
            // A null event node ends the call with an exception.
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }
}
