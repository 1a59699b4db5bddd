package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared receiver that lays its children out in a row.
 */
public final class RowLayoutConfigurer extends Lambda implements Function1 {
    public static final RowLayoutConfigurer instance = new RowLayoutConfigurer();

    public RowLayoutConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.a.r rVar = (g.b.a.a.a.r) obj;
        if (rVar != null) {
            rVar.a(g.b.a.a.f.b.ROW);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
