/*
 * Styles the average score text with a fixed margin, font size, color, bold weight and FontBold
 * family. It takes the text from the page's RatingInfo.
 */
package app.player.comment.ui;

import kotlin.text.StringsKt;
import com.tencent.kuikly.core.base.Color;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.views.TextAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScoreTextAttrs extends Lambda implements Function1 {
    public final RatingBarStyler2 owner;

    public ScoreTextAttrs(RatingBarStyler2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        String text;
        TextAttr attr = (TextAttr) o;
        if (attr != null) {
            attr.marginTop(10.0f);
            attr.fontSize(16.0f);
            attr.color(new Color(4294962519L));
            attr.fontWeightBold();
            attr.setProp("fontFamily", "FontBold");
            // The summary is reached through six owner links up to the PlayerRatingPage.
            RatingInfo summary = PlayerRatingPage.getRatingInfo(this.owner.owner.owner.owner.owner.owner.this$0);
            // With zero or fewer ratings the text is "--", whatever avgRating holds.
            if (summary.getRatingNum() <= 0) {
                text = "--";
            } else {
                // whole scores are shown with one decimal place
                if (StringsKt.contains(summary.getAvgRating(), ".", false)) {
                    text = summary.getAvgRating();
                } else {
                    // Example: "4" becomes "4.0", while "4.5" or "4.25" already contain a dot and
                    // are shown as they are.
                    text = summary.getAvgRating() + ".0";
                }
            }
            attr.text(text);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
