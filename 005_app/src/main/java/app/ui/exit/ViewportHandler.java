/*
 * Hands the receiver an ExitButtonSetup built around this lambda. That setup in turn reaches
 * ExitScreenHolder through its owner field.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewportHandler extends Lambda implements Function1 {
    public final ExitScreenHolder owner;

    public ViewportHandler(ExitScreenHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.c.f $receiver = (n.b.a.a.c.f) object;
        if ($receiver != null) {
            n.b.a.a.a.i.h($receiver, new ExitButtonSetup(this));
            return Unit.INSTANCE;
        }
        // The null receiver path ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
