package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless ban-team badge: fixed 45 by 35 size, with a background image and centered row content.
 */
public final class BanTeamConfigurer extends Lambda implements Function1 {
    public static final BanTeamConfigurer INSTANCE = new BanTeamConfigurer();

    public BanTeamConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i) obj;
        if (receiver != null) {
            receiver.a(45.0f, 35.0f);
            // The image is adjusted with a value taken from the receiver's own context, so it
            // follows that context's setting.
            s.b.a.a.m.i.a(receiver, s.b.a.a.a.f0.e.c.b("tmes_ban_team.png").a(((s.b.a.a.j.t_2) receiver.j()).u), null, 2);
            receiver.a(s.b.a.a.f.b.ROW);
            receiver.b(s.b.a.a.f.a.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
