/*
 * Shows one team's score as a single bold line, 28 units wide at size 11, centered in its parent.
 * One color is used when the view state's winning team equals this team's id, and a different
 * color otherwise. The number shown comes from the view state's match score record.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreTextBuilder extends Lambda implements Function1 {
    public final ScoreScreenState owner;

    @Override
    public Object invoke(Object obj) {
        TextAttr attr = (TextAttr) obj;
        Integer num = null;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.alignSelf(Align.CENTER);
        attr.lines(1);
        attr.width(28.0f);
        attr.fontSize(11.0f);
        MatchPageViewModel viewState = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.owner.outer);
        // Highlight the score of the winning team
        if (Intrinsics.areEqual(viewState != null ? (Object) viewState.getWinTeam2() : (Object) null, (Object) this.owner.owner.owner.owner.owner.owner.owner.outer.getTeamId())) {
            attr.color(4294962519L);
        } else {
            attr.color(4291022558L);
        }
        attr.fontWeightBold();
        MatchPageViewModel viewState2 = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.owner.outer);
        if (viewState2 != null) {
            ScoreRecord record = viewState2.getMatchScoreData2();
            if (record != null) {
                // num stays null unless both the view state and its score record exist.
                num = record.score;
            }
        }
        attr.text(String.valueOf(num.intValue()));
        return Unit.INSTANCE;
    }

    public ScoreTextBuilder(ScoreScreenState scoreScreenState) {
        super(1);
        this.owner = scoreScreenState;
    }
}
