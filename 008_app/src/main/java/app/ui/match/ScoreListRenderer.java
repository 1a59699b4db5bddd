/*
 * Builds a score list column. It applies the shared column-reverse style, then adds two bound
 * divs. It then adds six item divs built by ItemListBuilder2, each given its index, the board and
 * the offset list. In that list the first entry is 0 and the other five are 24.5.
 */
package app.ui.match;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;
import com.tencent.kuikly.core.views.DivView;

public final class ScoreListRenderer extends Lambda implements Function1 {

	public final RoundInfo owner;

	public ScoreListRenderer(RoundInfo $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		DivView board = (DivView) o;
		if (board == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		board.attr(ColumnReverseBuilder.INSTANCE);
		board.addChild(new DivView(), new ListBinder2(this));
		board.addChild(new DivView(), new RowCenterBinder(this));
		Float[] offsets = new Float[6];
		offsets[0] = 0.0F;
		offsets[1] = 24.5F;
		offsets[2] = 24.5F;
		offsets[3] = 24.5F;
		offsets[4] = 24.5F;
		offsets[5] = 24.5F;
		List items = ArraysKt.asList(offsets);

		// The loop count equals the six offsets, so each index has an entry in the list.
		for (int index = 0; index < 6; ++index) {
			board.addChild(new DivView(), new ItemListBuilder2(index, board, items));
		}

		return Unit.INSTANCE;
	}
}
