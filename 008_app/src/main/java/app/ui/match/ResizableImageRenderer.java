/*
 * Styles a 26 by 10 image with left and bottom margins, scaled with contain. Its source is the
 * team icon for the team type held in the owning panel's team state.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ResizableImageRenderer extends Lambda implements Function1 {

	public final ClickBinder owner;

	public ResizableImageRenderer(ClickBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ImageAttr image = (ImageAttr) o;
		if (image == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		image.marginLeft(4.0F);
		image.size(26.0F, 10.0F);
		image.marginBottom(10.0F);
		image.style("resize", "contain");
		// The panel is five owners up. Its own owner chain reaches the outer page that resolves
		// the icon.
		TeamPanelInit2 panel = this.owner.owner.owner.owner.owner;
		image.src(TeamPanelPage.getTeamIcon(panel.owner.owner.owner.owner.owner.owner.outer, panel.teamState.getTeamType()));
		return Unit.INSTANCE;
	}
}
