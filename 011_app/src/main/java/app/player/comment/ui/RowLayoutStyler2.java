package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared style that only sets the container direction to ROW.
 */
public final class RowLayoutStyler2 extends Lambda implements Function1<g.b.a.a.m.d, Unit> {
    public static final RowLayoutStyler2 INSTANCE = new RowLayoutStyler2();

    @Override
    public Unit invoke(g.b.a.a.m.d attr) {
        if (attr == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        attr.a(g.b.a.a.f.b.ROW);
        return Unit.INSTANCE;
    }

    public RowLayoutStyler2() {
        super(1);
    }
}
