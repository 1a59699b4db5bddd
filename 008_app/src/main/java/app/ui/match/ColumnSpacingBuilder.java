package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless column layout block with small spacing values and a fixed 29 extent.
 */
public final class ColumnSpacingBuilder extends Lambda implements Function1 {

    public static final ColumnSpacingBuilder INSTANCE = new ColumnSpacingBuilder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.g(3.5f);
        attr.f(0.5f);
        attr.a(s.b.a.a.f.b.COLUMN);
        attr.j(29.0f);
        return Unit.INSTANCE;
    }

    public ColumnSpacingBuilder() {
        super(1);
    }
}
