package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleStyle extends Lambda implements Function1 {
    public static final TitleStyle INSTANCE;

    public TitleStyle() {
        super(1);
    }

    static {
        TitleStyle titleStyle = new TitleStyle();
        INSTANCE = titleStyle;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.a $receiver = (n.b.a.a.m.a) object;
        if ($receiver != null) {
            $receiver.a(375.0f, 147.5f);
            $receiver.f(13.0f);
            $receiver.a(n.b.a.a.f.b.ROW);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
