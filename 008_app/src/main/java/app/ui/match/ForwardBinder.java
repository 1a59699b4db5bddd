package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless binder that applies IconStyleInitializer as the view's attribute block.
 */
public final class ForwardBinder extends Lambda implements Function1 {
    public static final ForwardBinder INSTANCE = new ForwardBinder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r view = (s.b.a.a.m.q) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(IconStyleInitializer.INSTANCE);
        return Unit.INSTANCE;
    }

    public ForwardBinder() {
        super(1);
    }
}
