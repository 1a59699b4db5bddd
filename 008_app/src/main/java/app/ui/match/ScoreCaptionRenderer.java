/*
 * Sizes an image to 18 by 18. Its source is the image URL of the record that getMatchScoreData2
 * returns from the panel state found through the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreCaptionRenderer extends Lambda implements Function1 {

	public final ScoreCaptionBinder owner;

	public ScoreCaptionRenderer(ScoreCaptionBinder $receiver) {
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

		image.size(18.0F, 18.0F);
		MatchPageViewModel viewModel = TeamPanelPage.getPanelState(this.owner.owner.owner.owner.owner.owner.owner.outer);
		ScoreRecord record;
		String imageUrl;
		// A missing state, record or URL each yields an empty source string instead of an error.
		if (viewModel == null || (record = viewModel.getMatchScoreData2()) == null || (imageUrl = record.imageUrl) == null) {
			imageUrl = "";
		}
		image.src(imageUrl);
		return Unit.INSTANCE;
	}
}
