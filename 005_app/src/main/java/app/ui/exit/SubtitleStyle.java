package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubtitleStyle extends Lambda implements Function1 {
    public static final SubtitleStyle INSTANCE;

    public SubtitleStyle() {
        super(1);
    }

    static {
        SubtitleStyle subtitleStyle = new SubtitleStyle();
        INSTANCE = subtitleStyle;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.a $receiver = (n.b.a.a.m.a) object;
        if ($receiver != null) {
            $receiver.f(-11.0f);
            $receiver.a(150.0f, 25.0f);
            $receiver.k();
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
