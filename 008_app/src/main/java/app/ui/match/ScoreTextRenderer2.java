/*
 * Styles a centred, single-line, 28-wide, 11pt bold score text. Its text is the score from the
 * record that getMatchScoreData2 returns on the view state.
 */
package app.ui.match;

import app.flex.callback.Align;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreTextRenderer2 extends Lambda implements Function1 {

	public final ScoreTextSlot owner;

	public ScoreTextRenderer2(ScoreTextSlot $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		TextAttr text = (TextAttr) o;
		Integer score = null;
		if (text == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		text.alignSelf(Align.CENTER);
		text.lines(1);
		text.width(28.0F);
		text.fontSize(11.0F);
		MatchPageViewModel viewState = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.owner.outer);
		// The colour depends on whether the view state's winning team equals the outer page's team
		// B. areEqual treats a missing view state as null. In that case it compares null with team
		// B and takes the else branch, unless team B is also null.
		if (Intrinsics.areEqual(viewState != null ? (Object) viewState.getWinTeam2() : (Object) null,
				(Object) this.owner.owner.owner.owner.owner.owner.owner.outer.getTeamB3())) {
			text.colorValue(4294962519L);
		} else {
			text.colorValue(4291022558L);
		}

		text.fontWeightBold();
		MatchPageViewModel scoreState = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.owner.outer);
		if (scoreState != null) {
			ScoreRecord record = scoreState.getMatchScoreData2();
			if (record != null) {
				score = record.score;
			}
		}

		text.text(String.valueOf(score.intValue()));
		return Unit.INSTANCE;
	}
}
