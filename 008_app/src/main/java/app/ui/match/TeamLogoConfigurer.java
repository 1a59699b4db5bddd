package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Team logo setup: fixed size and offsets, aligned to the end, with the image chosen by the bound
 * team's id.
 */
public final class TeamLogoConfigurer extends Lambda implements Function1 {
    public final ProgressBinder owner;

    public TeamLogoConfigurer(ProgressBinder progressBinder) {
        super(1);
        this.owner = progressBinder;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.n receiver = (s.b.a.a.m.n) obj;
        if (receiver != null) {
            receiver.a(24.0f, 10.0f);
            receiver.d(7.0f);
            receiver.e(69.0f);
            receiver.a(s.b.a.a.f.a.FLEX_END);
            s.b.a.a.a.f0.e.a imageSource = s.b.a.a.a.f0.e.c;
            // The binder is reached through three owner links; the logo is looked up by teamId on
            // the page it belongs to.
            TeamLogoBinder teamLogoBinder = this.owner.owner.owner.owner;
            s.b.a.a.a.i.a(receiver, imageSource.b(DashboardPage.getTeamLogo(teamLogoBinder.owner.owner.owner.outer, teamLogoBinder.team.teamId)), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
