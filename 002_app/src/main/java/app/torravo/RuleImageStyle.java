package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RuleImageStyle extends Lambda implements Function1 {
    public static final RuleImageStyle INSTANCE = new RuleImageStyle();

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e imageAttr = (c.b.a.a.m.e) obj;
        if (imageAttr == null) {
            Intrinsics.a("");
            throw null;
        }
        imageAttr.h();
        imageAttr.h(197.0f);
        imageAttr.a(16.0f, 16.0f);
        c.b.a.a.a.i.a(imageAttr, c.b.a.a.a.a0.e.c.a("tmes_rule.png"), false, 2, null);
        return Unit.INSTANCE;
    }

    public RuleImageStyle() {
        super(1);
    }
}
