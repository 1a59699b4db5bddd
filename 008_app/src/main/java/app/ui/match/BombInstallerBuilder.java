package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds two text spans: the selected team's title in its team color, then a fixed bomb-planted
 * label.
 */
public final class BombInstallerBuilder extends Lambda implements Function1 {
    public final ToggleRowBuilder owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.c0 view = (s.b.a.a.m.c0) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(ScoreStyleInitializer.INSTANCE);
        s.b.a.a.m.s0 teamOption = new s.b.a.a.m.s0();
        // Each span copies the view's current c_2 value; a null there aborts the whole build.
        String str = view.c_2;
        if (str == null) {
            Intrinsics.throwParameterIsNullException("<set-?>");
            throw null;
        }
        teamOption.b_2 = str;
        // Team title and color come from the shared teamState, so they follow whatever option is
        // currently selected.
        teamOption.b(this.owner.owner.owner.teamState.getTitle());
        TeamPanelInit2 teamPanelInit2 = this.owner.owner.owner;
        teamOption.b(CommentListClick.getTeamColor(teamPanelInit2.teamHolder.owner.owner.owner.owner.owner.outer, teamPanelInit2.teamState.getId()));
        ((s.b.a.a.m.y) view.n()).a(teamOption);
        s.b.a.a.m.s0 bombOption = new s.b.a.a.m.s0();
        String str2 = view.c_2;
        if (str2 == null) {
            Intrinsics.throwParameterIsNullException("<set-?>");
            throw null;
        }
        bombOption.b_2 = str2;
        bombOption.b("安装炸弹");
        bombOption.b(s.b.a.a.a.l.e.b());
        ((s.b.a.a.m.y) view.n()).a(bombOption);
        return Unit.INSTANCE;
    }

    public BombInstallerBuilder(ToggleRowBuilder toggleRowBuilder) {
        super(1);
        this.owner = toggleRowBuilder;
    }
}
