package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless row layout block with a fixed 52 value for its single-float setter.
 */
public final class RowHeightBuilder extends Lambda implements Function1 {

    public static final RowHeightBuilder INSTANCE = new RowHeightBuilder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.b(52.0f);
        attr.a(s.b.a.a.f.b.ROW);
        return Unit.INSTANCE;
    }

    public RowHeightBuilder() {
        super(1);
    }
}
