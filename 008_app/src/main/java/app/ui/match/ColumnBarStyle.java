package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless column style with only the 5.5 value set.
 */
public final class ColumnBarStyle extends Lambda implements Function1 {
    public static final ColumnBarStyle INSTANCE = new ColumnBarStyle();

    public ColumnBarStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.i builder = (s.b.a.a.m.i) value;
        builder.g(5.5f);
        builder.a(s.b.a.a.f.b.COLUMN);
        return Unit.INSTANCE;
    }
}
