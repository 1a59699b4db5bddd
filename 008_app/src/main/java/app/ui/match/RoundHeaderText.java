/*
 * Text attribute block for a single-line bold label, 28 wide at size 11, centred on its parent's
 * cross axis. It shows the round number from the match page view model. The colour depends on
 * whether this view's team name equals the winning team.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.views.TextAttr;

public final class RoundHeaderText extends Lambda implements Function1 {
    public final PanelState owner;

    public RoundHeaderText(PanelState owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        TextAttr builder = (TextAttr) value;
        Integer round = null;
        builder.alignSelf(Align.CENTER);
        builder.lines(1);
        builder.width(28.0f);
        builder.fontSize(11.0f);
        MatchPageViewModel panelState = TeamScoreView.getViewModel(owner.owner.owner.owner.owner.owner.owner.this$0);
        // With no view model, winTeam is null. areEqual treats two nulls as equal, so the winning
        // colour then appears only if the team name is also null.
        String winTeam = panelState != null ? panelState.getWinTeam() : null;
        TeamScoreView teamView = owner.owner.owner.owner.owner.owner.owner.this$0;
        // other colour when this view's team is the winning team
        if (Intrinsics.areEqual(winTeam, (String) teamView.teamName.getValue(teamView, TeamScoreView.properties[4]))) {
            builder.color(4294962519L);
        } else {
            builder.color(4291022558L);
        }
        builder.fontWeightBold();
        MatchPageViewModel scorePanelState = TeamScoreView.getViewModel(owner.owner.owner.owner.owner.owner.owner.this$0);
        if (scorePanelState != null) {
            MatchScoreData scoreData = scorePanelState.getMatchScoreData();
            if (scoreData != null) {
                round = scoreData.round;
            }
        }
        // Text is set only when the view model, its score data and the round all exist; for round
        // 3 the label reads "3". Otherwise no text call is made.
        if (round != null) {
            builder.text(String.valueOf(round.intValue()));
        }
        return Unit.INSTANCE;
    }
}
