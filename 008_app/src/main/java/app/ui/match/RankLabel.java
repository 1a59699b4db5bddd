/*
 * Styles a single-line, centred score text that is 28 wide at font size 11. Its colour and its
 * text both come from the MatchPageViewModel fetched from the MatchPanelView at the end of the
 * owner chain. The colour test compares getWinTeam2 on that state with getTeamA2 on the view. When
 * they are equal one colour constant is used, and any other result uses the other constant.
 */
package app.ui.match;

import app.flex.callback.Align;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class RankLabel extends Lambda implements Function1 {
    public final RoundListStyler owner;

    @Override
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.alignSelf(Align.CENTER);
            textAttr.lines(1);
            textAttr.width(28.0f);
            textAttr.fontSize(11.0f);
            MatchPageViewModel panelState = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner.owner.this$0);
            // With no panel state the left side is null, so it matches only when getTeamA2 is also
            // null; areEqual treats two nulls as equal.
            if (Intrinsics.areEqual(panelState != null ? (Object) panelState.getWinTeam2() : null, (Object) this.owner.owner.owner.owner.owner.owner.owner.this$0.getTeamA2())) {
                textAttr.color(4294962519L);
            } else {
                textAttr.color(4291022558L);
            }
            textAttr.textAlignCenter();
            // The state is fetched again here rather than reused, and both lookups go through
            // MatchPanelView.getPanelState.
            MatchPageViewModel panelState2 = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner.owner.this$0);
            ScoreRecord matchScoreData2 = panelState2 != null ? panelState2.getMatchScoreData2() : null;
            // A score of 13 becomes the text "13" through String.valueOf of its int value.
            Integer score = matchScoreData2 != null ? matchScoreData2.score : null;
            // score may be null when the state or score data is missing. The label is then
            // left empty.
            textAttr.text(score != null ? String.valueOf(score.intValue()) : "");
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public RankLabel(RoundListStyler roundListStyler) {
        super(1);
        this.owner = roundListStyler;
    }
}
