package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseIconStyler extends Lambda implements Function1 {
    public static final CloseIconStyler INSTANCE = new CloseIconStyler();

    public CloseIconStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e attr = (c.b.a.a.m.e) obj;
        if (attr == null) {
            d.r.c.h.a("");
            throw null;
        }
        attr.h();
        attr.i(69.0f);
        attr.h(55.0f);
        attr.a(31.0f, 21.0f);
        c.b.a.a.a.i.a(attr, c.b.a.a.a.a0.e.c.a("tmes_close_c.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}
