/*
 * Styles an 83-wide, centred, 12pt title in the default text colour. Its text is the title of the
 * record that getMatchScoreData3 returns from the page's score source.
 */
package app.ui.match;

import app.flex.callback.Align;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class MapTitleStyler extends Lambda implements Function1 {

	public final CardButtonBinder owner;

	public MapTitleStyler(CardButtonBinder $receiver) {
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

		text.textAlign(Align.CENTER);
		text.width(83.0F);
		text.fontSize(12.0F);
		text.color(Color.Companion.defaultTextColor());
		ScoreSource source = MatchPage2.getScoreSource(this.owner.owner.owner.owner.outer);
		ScoreRecord record;
		String title;
		// If the source, the record or the title is null, the short-circuit chain stops and the
		// text becomes empty instead of throwing.
		if (source == null || (record = source.getMatchScoreData3()) == null || (title = record.title) == null) {
			title = "";
		}
		text.text(title);
		return Unit.INSTANCE;
	}
}
