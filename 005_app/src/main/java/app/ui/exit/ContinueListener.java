/*
 * Registers a ContinueClickHandler on the receiver, with this lambda as its owner so the handler
 * can climb the chain to the treasure box screen.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContinueListener extends Lambda implements Function1 {
    public final ContinueOwner owner;

    public ContinueListener(ContinueOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object invoker) {
        n.b.a.a.a.b0.c $receiver = (n.b.a.a.m.g) invoker;
        if ($receiver != null) {
            $receiver.a(new ContinueClickHandler(this));
            return Unit.INSTANCE;
        }
        // A null receiver leads to throw null instead of a return.
        o.r.c.h.a("");
        throw null;
    }
}
