/*
 * Fills a RichTextView with one two-part line. The first span carries the team state's title in
 * that team's color, and the second carries a fixed Chinese label in the default color. Both spans
 * go onto the view's RichTextAttr in that order, so the team name always comes before the label.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.RichTextAttr;
import com.tencent.kuikly.core.views.RichTextView;
import com.tencent.kuikly.core.views.TextSpan;

public final class BombInstallerBuilder extends Lambda implements Function1 {
    public final ToggleRowBuilder owner;

    @Override
    public Object invoke(Object obj) {
        RichTextView view = (RichTextView) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(ScoreStyleInitializer.INSTANCE);
        TextSpan teamOption = new TextSpan();
        // The view's c_2 must be set before this runs; if it is null, a NullPointerException is
        // thrown and no span is built. The same value is copied onto both spans.
        String str = view.c_2;
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        teamOption.b_2 = str;
        teamOption.b(this.owner.owner.owner.teamState.getTitle());
        TeamPanelInit2 teamPanelInit2 = this.owner.owner.owner;
        // The color is looked up by team id through CommentListClick, using the outer object
        // reached along the team holder's owner chain.
        teamOption.b(CommentListClick.getTeamColor(teamPanelInit2.teamHolder.owner.owner.owner.owner.owner.outer, teamPanelInit2.teamState.getId()));
        ((RichTextAttr) view.getAttr()).a(teamOption);
        TextSpan bombOption = new TextSpan();
        String str2 = view.c_2;
        if (str2 == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        bombOption.b_2 = str2;
        // The label is fixed, so it reads the same for every team; only the first span changes
        // with team state.
        bombOption.b("安装炸弹");
        bombOption.b(Color.Companion.defaultColor());
        ((RichTextAttr) view.getAttr()).a(bombOption);
        return Unit.INSTANCE;
    }

    public BombInstallerBuilder(ToggleRowBuilder toggleRowBuilder) {
        super(1);
        this.owner = toggleRowBuilder;
    }
}
