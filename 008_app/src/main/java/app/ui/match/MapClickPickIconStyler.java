/*
 * Styles the click-pick overlay image for one round item. It first records on the round select
 * view whether this item is the selected round. It then stretches the image over its parent with
 * zero insets and shows it only while the stored flag is true.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class MapClickPickIconStyler extends Lambda implements Function1 {

	public final PickMapBinder owner;

	public MapClickPickIconStyler(PickMapBinder $receiver) {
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

		PickMapItemBinder itemBinder = this.owner.owner.owner.owner;
		RoundSelectView roundView = itemBinder.owner.owner.owner.outer;
		MatchInfoHolder item = itemBinder.item;
		// A null item counts as not selected. Otherwise the item's width field is compared with
		// the view's round index, and equality sets the flag.
		boolean selected = item != null && item.width == RoundSelectView.getRoundIndex(roundView);
		roundView.isSelected.setValue(roundView, RoundSelectView.properties[1], Boolean.valueOf(selected));
		image.positionAbsolute();
		image.absolutePosition(0.0F, 0.0F, 0.0F, 0.0F);
		RoundSelectView selectView = this.owner.owner.owner.owner.owner.owner.owner.outer;
		image.visibility(((Boolean) selectView.isSelected.getValue(selectView, RoundSelectView.properties[1])).booleanValue());
		image.src(AssetUrl.Companion.ofPage("tmes_click_pick_map.png"));
		return Unit.INSTANCE;
	}
}
