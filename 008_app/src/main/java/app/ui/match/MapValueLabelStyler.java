/*
 * Sets a 4 top and 35 bottom margin on a team data view. It then sets the view's text from the
 * host data and its fill from the fill style, both read from the team that
 * TeamHeaderPage.getTeamOf returns for the outer page.
 */
package app.ui.match;

import app.render.style.FillStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapValueLabelStyler extends Lambda implements Function1 {

	public final HeaderActionBinder owner;

	public MapValueLabelStyler(HeaderActionBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		TeamData image = (TeamData) o;
		if (image == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		image.marginTop(4.0F);
		image.marginBottom(35.0F);
		TeamData hostTeam = TeamHeaderPage.getTeamOf(this.owner.owner.owner.outer);
		image.text((String) hostTeam.hostData.getValue(hostTeam, TeamData.properties[1]));
		// The team is looked up a second time for the fill, so each read sees what the lookup
		// returns at that point.
		TeamData fillTeam = TeamHeaderPage.getTeamOf(this.owner.owner.owner.outer);
		image.fill((FillStyle) fillTeam.fillStyle.getValue(fillTeam, TeamData.properties[4]));
		return Unit.INSTANCE;
	}
}
