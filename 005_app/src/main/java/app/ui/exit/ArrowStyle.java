package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArrowStyle extends Lambda implements Function1 {
    public static final ArrowStyle INSTANCE;

    public ArrowStyle() {
        super(1);
    }

    static {
        ArrowStyle arrowStyle = new ArrowStyle();
        INSTANCE = arrowStyle;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.a.g $receiver = (n.b.a.a.a.k) object;
        if ($receiver != null) {
            $receiver.i();
            $receiver.a(27.0f, 28.0f);
            $receiver.h(5.0f);
            $receiver.g(-9.0f);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
