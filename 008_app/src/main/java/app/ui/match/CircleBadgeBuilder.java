package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless block for a 29.5 by 21 box filled with light color at 0.07 alpha.
 */
public final class CircleBadgeBuilder extends Lambda implements Function1 {

    public static final CircleBadgeBuilder INSTANCE = new CircleBadgeBuilder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.a(29.5f, 21.0f);
        attr.a(new s.b.a.a.a.l(16777215L, 0.07f));
        // Applied after size and color, matching the order used by BorderBoxBuilder.
        attr.n();
        return Unit.INSTANCE;
    }

    public CircleBadgeBuilder() {
        super(1);
    }
}
