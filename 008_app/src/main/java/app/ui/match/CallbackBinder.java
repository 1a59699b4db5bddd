package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a header text child to the receiver, linked back to the owning BombStateActionBinder
 * through this lambda.
 */
public final class CallbackBinder extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    public CallbackBinder(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.u0) obj;
        // A null receiver throws instead of returning, so a missing parent view fails loudly.
        if (receiver != null) {
            receiver.b(new HeaderTextStyler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
