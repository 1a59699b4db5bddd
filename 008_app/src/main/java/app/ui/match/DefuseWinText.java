/*
 * Fills a rich-text line with four coloured spans. Together they read as the defusing player's
 * name, a fixed "defused the bomb," phrase, the winning team's name, and a fixed "wins". The
 * player and the player's team come from the BombEventRow reached through owner. The winning team
 * comes from the round result in the MatchPanelView panel state. Each span gets the view's pagerId
 * before its text and colour are set, and is then added to the attribute's span list, so the
 * display order matches the call order.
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

public final class DefuseWinText extends Lambda implements Function1 {
    public final ChartSection owner;

    public DefuseWinText(ChartSection chartSection) {
        super(1);
        this.owner = chartSection;
    }

    @Override
    public Object invoke(Object obj) {
        RichTextView richTextView = (RichTextView) obj;
        if (richTextView != null) {
            richTextView.attr(DefuseWinTextStyle.INSTANCE);
            TextSpan defuserSpan = new TextSpan();
            // Each span needs the view's pagerId; if the view has none, checkNotNullParameter
            // throws before any span is added for this step.
            String defuserPagerId = richTextView.pagerId;
            if (defuserPagerId == null) {
                Intrinsics.checkNotNullParameter(null, "<set-?>");
                throw null;
            }
            defuserSpan.pagerId = defuserPagerId;
            // The name comes from the row item three owner steps above this instance.
            defuserSpan.text(this.owner.owner.owner.item.getPlayerName());
            BombEventRow row = this.owner.owner.owner;
            // The name is coloured by that same item's team, resolved through
            // MatchPanelView.teamColorOf.
            defuserSpan.color(MatchPanelView.teamColorOf(row.owner.owner.owner.owner.owner.owner.this$0, row.item.getTeam()));
            ((RichTextAttr) richTextView.getAttr()).addSpan(defuserSpan);
            TextSpan actionSpan = new TextSpan();
            String actionPagerId = richTextView.pagerId;
            if (actionPagerId == null) {
                Intrinsics.checkNotNullParameter(null, "<set-?>");
                throw null;
            }
            actionSpan.pagerId = actionPagerId;
            // This fixed phrase means "defused the bomb,". It shares its colour constant with the
            // closing word.
            actionSpan.text("拆除炸弹，");
            actionSpan.color(new Color(4294962519L));
            ((RichTextAttr) richTextView.getAttr()).addSpan(actionSpan);
            TextSpan teamSpan = new TextSpan();
            String teamPagerId = richTextView.pagerId;
            if (teamPagerId == null) {
                Intrinsics.checkNotNullParameter(null, "<set-?>");
                throw null;
            }
            teamSpan.pagerId = teamPagerId;
            // A missing panel state, round result or winTeam each fall back to an empty string,
            // which is passed to teamNameOf as is.
            MatchPanelView panelView = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
            MatchPageViewModel panelState = MatchPanelView.getPanelState(panelView);
            RoundResult roundResult;
            String winTeam;
            if (panelState == null || (roundResult = panelState.getRoundResult()) == null || (winTeam = roundResult.winTeam) == null) {
                winTeam = "";
            }
            teamSpan.text(MatchPanelView.teamNameOf(panelView, winTeam));
            // The colour lookup repeats the same chain and the same empty-string fallback, so the
            // name and its colour are derived by the same rule.
            MatchPanelView colorPanelView = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
            MatchPageViewModel colorPanelState = MatchPanelView.getPanelState(colorPanelView);
            RoundResult colorRoundResult;
            String colorWinTeam;
            if (colorPanelState == null || (colorRoundResult = colorPanelState.getRoundResult()) == null || (colorWinTeam = colorRoundResult.winTeam) == null) {
                colorWinTeam = "";
            }
            teamSpan.color(MatchPanelView.teamColorOf(colorPanelView, colorWinTeam));
            ((RichTextAttr) richTextView.getAttr()).addSpan(teamSpan);
            TextSpan winSpan = new TextSpan();
            String winPagerId = richTextView.pagerId;
            if (winPagerId == null) {
                Intrinsics.checkNotNullParameter(null, "<set-?>");
                throw null;
            }
            winSpan.pagerId = winPagerId;
            // This fixed closing word means "wins".
            winSpan.text("获胜");
            winSpan.color(new Color(4294962519L));
            ((RichTextAttr) richTextView.getAttr()).addSpan(winSpan);
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
