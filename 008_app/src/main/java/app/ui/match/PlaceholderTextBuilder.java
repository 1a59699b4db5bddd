package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless text block for a centered placeholder line with a fixed font family, size and color.
 */
public final class PlaceholderTextBuilder extends Lambda implements Function1 {

    public static final PlaceholderTextBuilder INSTANCE = new PlaceholderTextBuilder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.q0 attr = (s.b.a.a.m.q0) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.c("fontFamily", "Font");
        attr.n();
        attr.c(true);
        attr.g(42.0f);
        attr.a(s.b.a.a.f.a.CENTER);
        attr.k(9.0f);
        attr.b(new s.b.a.a.a.l(4283785332L));
        // The displayed text is a fixed literal, so it never changes with data.
        attr.b("更多数据功能开发中");
        return Unit.INSTANCE;
    }

    public PlaceholderTextBuilder() {
        super(1);
    }
}
