package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless binder that applies SettlementListBackground as the view's attributes.
 */
public final class SettlementBgBinder extends Lambda implements Function1 {

    public static final SettlementBgBinder INSTANCE = new SettlementBgBinder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r view = (s.b.a.a.m.q) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(SettlementListBackground.INSTANCE);
        return Unit.INSTANCE;
    }

    public SettlementBgBinder() {
        super(1);
    }
}
