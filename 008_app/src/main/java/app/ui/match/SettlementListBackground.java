package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless block for the settlement list background: the four-value call is given all zeros, and
 * the image is loaded from a packaged asset name.
 */
public final class SettlementListBackground extends Lambda implements Function1 {

    public static final SettlementListBackground INSTANCE = new SettlementListBackground();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.n attr = (s.b.a.a.m.n) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.l();
        attr.a(0.0f, 0.0f, 0.0f, 0.0f);
        attr.n();
        s.b.a.a.a.i.a(attr, s.b.a.a.a.f0.e.c.b("tmes_settlement_list_bg.png"), false, 2, null);
        return Unit.INSTANCE;
    }

    public SettlementListBackground() {
        super(1);
    }
}
