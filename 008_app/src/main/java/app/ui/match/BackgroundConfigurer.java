package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless background setup: zero padding and full fill with the guest score background image.
 */
public final class BackgroundConfigurer extends Lambda implements Function1 {
    public static final BackgroundConfigurer INSTANCE = new BackgroundConfigurer();

    public BackgroundConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.n receiver = (s.b.a.a.m.n) obj;
        if (receiver != null) {
            receiver.l();
            // All four edges are set to 0, so the image reaches the container's edges.
            receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
            receiver.n();
            // The remaining arguments keep the helper's default for its boolean option.
            s.b.a.a.a.i.a(receiver, s.b.a.a.a.f0.e.c.b("tmes_score_guest_bg.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
