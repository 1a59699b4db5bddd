/*
 * Applies the shared text style to a label, then sets its text to the team-B value taken from the
 * team data of the HeaderModelProvider reached through the owner chain.
 */
package app.ui.match;

import app.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class MapNameLabelStyler extends Lambda implements Function1 {

	public final CardButtonBinderThree owner;

	public MapNameLabelStyler(CardButtonBinderThree $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		TextAttr text = (TextAttr) o;
		if (text == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		ViewDsl.applyTextStyle(text);
		// The team data is looked up on every run of the styler, so the label shows the value held
		// at that moment.
		TeamData teamData = HeaderModelProvider.getTeamData(this.owner.owner.owner.owner.owner.outer);
		text.text((String) teamData.teamB.getValue(teamData, TeamData.properties[2]));
		return Unit.INSTANCE;
	}
}
