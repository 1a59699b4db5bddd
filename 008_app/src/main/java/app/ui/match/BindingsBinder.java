package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the settlement block and registers event listeners on the same view.
 */
public final class BindingsBinder extends Lambda implements Function1 {
    public final RoomEventBinder owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.q view = (s.b.a.a.m.q) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(new SettlementBlockBuilder(this));
        view.a(new ListenerBinder2(this));
        return Unit.INSTANCE;
    }

    public BindingsBinder(RoomEventBinder roomEventBinder) {
        super(1);
        this.owner = roomEventBinder;
    }
}
