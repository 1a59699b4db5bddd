package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Styles one axis label: centered, size 9, 60% opacity, text taken from the current entry's name.
 */
public final class PickConfigurer extends Lambda implements Function1 {
    public final ChartAxisBinder owner;

    public PickConfigurer(ChartAxisBinder chartAxisBinder) {
        super(1);
        this.owner = chartAxisBinder;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0) obj;
        if (receiver != null) {
            // Only entries after the first (index 0) get the -10 shift, so the first label keeps
            // its normal position.
            if (this.owner.owner.owner.INSTANCE.index != 0) {
                receiver.e(-10.0f);
            }
            receiver.a(s.b.a.a.f.a.CENTER);
            receiver.k(9.0f);
            // The second argument, 0.6f, is the alpha applied to this color.
            receiver.b(new s.b.a.a.a.l(9872051L, 0.6f));
            receiver.b(this.owner.owner.owner.INSTANCE.name);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
