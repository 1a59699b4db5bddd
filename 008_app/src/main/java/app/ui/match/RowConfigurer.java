package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless row container: 8 spacing, height 24, children laid out in a row and centered.
 */
public final class RowConfigurer extends Lambda implements Function1 {
    public static final RowConfigurer INSTANCE = new RowConfigurer();

    public RowConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i) obj;
        if (receiver != null) {
            receiver.g(8.0f);
            receiver.b(24.0f);
            receiver.a(s.b.a.a.f.b.ROW);
            // Centering is set after the row direction so it applies along the cross axis of this
            // row.
            receiver.b(s.b.a.a.f.a.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
