/*
 * Registers an intercepted click on a click-event node. Its handler, EmptyClickStyler, only
 * returns, so the click is registered but performs no action.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickEventNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyClickHandler2 extends Lambda implements Function1 {
    public static final EmptyClickHandler2 INSTANCE = new EmptyClickHandler2();

    public EmptyClickHandler2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event != null) {
            event.intercepted(EmptyClickStyler.INSTANCE);
            return Unit.INSTANCE;
        }
        // A null node ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
