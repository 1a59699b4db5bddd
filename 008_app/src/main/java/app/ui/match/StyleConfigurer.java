package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.CloseE3Task;

/**
 * Stateless row layout: after the row style is applied, four column cells are added in fixed
 * order.
 */
public final class StyleConfigurer extends Lambda implements Function1 {
    public static final StyleConfigurer INSTANCE = new StyleConfigurer();

    public StyleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) obj;
        if (receiver != null) {
            receiver.b(TeamRowLayoutBuilder.INSTANCE);
            // Cells are added in this order and appear left to right, so reordering these calls
            // reorders the columns.
            s.b.a.a.a.i.h(receiver, CloseE3Task.FIRST);
            s.b.a.a.a.i.h(receiver, CloseE3Task.SECOND);
            s.b.a.a.a.i.h(receiver, CloseE3Task.THIRD);
            s.b.a.a.a.i.h(receiver, CloseE3Task.FOURTH);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
