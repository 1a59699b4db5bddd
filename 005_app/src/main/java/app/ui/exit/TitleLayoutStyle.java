package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleLayoutStyle extends Lambda implements Function1 {
    public static final TitleLayoutStyle INSTANCE;

    public TitleLayoutStyle() {
        super(1);
    }

    static {
        TitleLayoutStyle titleLayoutStyle = new TitleLayoutStyle();
        INSTANCE = titleLayoutStyle;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.a $receiver = (n.b.a.a.m.a) object;
        if ($receiver != null) {
            $receiver.a(516.0f, 258.0f);
            $receiver.a(n.b.a.a.f.b.COLUMN);
            $receiver.a(n.b.a.a.f.a.CENTER);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
