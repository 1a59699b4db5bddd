/*
 * Styles a single-line, 12pt text in a fixed colour and sets it to the host data of the team item
 * from the settlement route's view model.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class MapScoreLabelStyler extends Lambda implements Function1 {

	public final CardButtonBinderTwo owner;

	public MapScoreLabelStyler(CardButtonBinderTwo owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Object invoke(Object o) {
		TextAttr text = (TextAttr) o;
		if (text == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		text.color(new Color(4284857599L));
		text.lines(1);
		text.fontSize(12.0F);
		TeamDataPageState state = SettlementRoute.getViewModel(this.owner.owner.owner.owner.owner.outer);
		TeamData mapInfo;
		String name;
		// A missing view model, team item or host data each falls back to an empty string, so the
		// label is blank instead of failing.
		if (state == null || (mapInfo = state.getTeamItem()) == null || (name = mapInfo.hostData) == null) {
			name = "";
		}
		text.text(name);
		return Unit.INSTANCE;
	}
}
