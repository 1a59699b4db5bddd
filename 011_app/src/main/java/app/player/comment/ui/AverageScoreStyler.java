/*
 * Sets the small caption under the average score: a top margin of 5, font size 7, a translucent
 * colour at alpha 0.6, and a text built from the formatted rating count.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AverageScoreStyler extends Lambda<Unit> implements Function1<TextAttr, Unit> {
    public final AverageRowStyler owner;

    @Override
    public Unit invoke(TextAttr text) {
        if (text == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        text.marginTop(5.0f);
        text.fontSize(7.0f);
        text.color(new Color(16711422L, 0.6f));
        // Walks six owner links up to the page to read its rating info and formats the rating
        // count. It then appends one character given by its code and a fixed label.
        text.text(RatingInfoParser.formatCount(PlayerRatingPage.getRatingInfo(this.owner.owner.owner.owner.owner.owner.this$0).getRatingNum()) + (char) 27425 + "评分");
        return Unit.INSTANCE;
    }

    public AverageScoreStyler(AverageRowStyler owner) {
        super(1);
        this.owner = owner;
    }
}
