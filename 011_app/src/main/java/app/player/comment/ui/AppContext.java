package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless receiver that sets the value 3 on the view configuration it is given; a null
 * receiver throws instead of being skipped.
 */
public final class AppContext extends Lambda implements Function1 {
    public static final AppContext INSTANCE = new AppContext();

    public AppContext() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.d dVar = (g.b.a.a.m.d) obj;
        if (dVar != null) {
            dVar.i(3.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
