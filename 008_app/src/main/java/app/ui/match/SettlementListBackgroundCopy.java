package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same background setup as SettlementListBackground, with the null check placed after the happy
 * path.
 */
public final class SettlementListBackgroundCopy extends Lambda implements Function1 {

    public static final SettlementListBackgroundCopy INSTANCE = new SettlementListBackgroundCopy();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.n attr = (s.b.a.a.m.n) obj;
        if (attr != null) {
            attr.l();
            attr.a(0.0f, 0.0f, 0.0f, 0.0f);
            attr.n();
            s.b.a.a.a.i.a(attr, s.b.a.a.a.f0.e.c.b("tmes_settlement_list_bg.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }

    public SettlementListBackgroundCopy() {
        super(1);
    }
}
