package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless block for a small translucent box: 25 by 21, dark fill at 0.07 alpha, 1-wide solid
 * light border.
 */
public final class BorderBoxBuilder extends Lambda implements Function1 {

    public static final BorderBoxBuilder INSTANCE = new BorderBoxBuilder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.a(25.0f, 21.0f);
        attr.a(new s.b.a.a.a.l(0L, 0.07f));
        attr.a(new s.b.a.a.a.j(1.0f, s.b.a.a.a.k.SOLID, new s.b.a.a.a.l(16777215L, 0.07f)));
        attr.n();
        return Unit.INSTANCE;
    }

    public BorderBoxBuilder() {
        super(1);
    }
}
