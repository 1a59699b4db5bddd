package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ConfigureCallback;

/**
 * Stateless header row setup; it adds five cells in a fixed order that must match the data rows'
 * column order.
 */
public final class HeaderConfigurer2 extends Lambda implements Function1 {
    public static final HeaderConfigurer2 INSTANCE = new HeaderConfigurer2();

    public HeaderConfigurer2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) obj;
        if (receiver != null) {
            receiver.b(RowLayoutBuilder2.INSTANCE);
            // Cells appear in call order, so adding, removing or reordering one shifts every
            // column after it.
            s.b.a.a.a.i.h(receiver, ConfigureCallback.FIRST);
            s.b.a.a.a.i.h(receiver, ConfigureCallback.SECOND);
            s.b.a.a.a.i.h(receiver, ConfigureCallback.THIRD);
            s.b.a.a.a.i.h(receiver, ConfigureCallback.FOURTH);
            s.b.a.a.a.i.h(receiver, ConfigureCallback.FIFTH);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
