package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardTextStyle extends Lambda implements Function1 {
    public static final CardTextStyle INSTANCE;

    public CardTextStyle() {
        super(1);
    }

    static {
        CardTextStyle cardTextStyle = new CardTextStyle();
        INSTANCE = cardTextStyle;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.a $receiver = (n.b.a.a.m.a) object;
        if ($receiver != null) {
            $receiver.f(12.0f);
            $receiver.a(72.0f, 72.0f);
            $receiver.a(new n.b.a.a.a.j(4294962519L));
            $receiver.a(n.b.a.a.f.b.COLUMN);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
