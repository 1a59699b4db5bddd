/*
 * A stateless callback that casts its argument to g.b.a.a.m.q and passes the shared IconAttrStyle
 * instance to its b method. It throws on a null argument.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickRegistrar extends Lambda implements Function1 {
    /**
     * PanelConfigurer2 hands this single instance to g.b.a.a.a.j.a, so no new callback is created
     * each time.
     */
    public static final ClickRegistrar instance = new ClickRegistrar();

    public ClickRegistrar() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.q qVar = (g.b.a.a.m.q) obj;
        if (qVar != null) {
            qVar.b(IconAttrStyle.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
