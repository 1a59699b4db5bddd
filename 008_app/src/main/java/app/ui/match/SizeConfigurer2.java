package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless size setup shared through INSTANCE; it holds no owner, so one copy serves every use.
 */
public final class SizeConfigurer2 extends Lambda implements Function1 {
    public static final SizeConfigurer2 INSTANCE = new SizeConfigurer2();

    public SizeConfigurer2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.y receiver = (s.b.a.a.m.y) obj;
        if (receiver != null) {
            // The shared helper is called between the two size setters, so keep this order if
            // either value changes.
            receiver.e(2.5f);
            s.b.a.a.a.i.a(receiver);
            receiver.k(9.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
