/*
 * Styles a centered bold text with width 58, size 17 and a fixed color. Its text is the value of
 * the third score record in the MatchPage2 data, reached through four owner links and then outer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreText extends Lambda implements Function1 {
    public final ScoreOwner owner;
    public ScoreText(ScoreOwner owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        TextAttr receiver = (TextAttr)arg;
        // Stays null unless both the data and its score record exist.
        Integer integer = null;

        if (receiver != null) {
            receiver.alignSelf(Align.CENTER);
            receiver.marginBottom(21.0f);
            receiver.width(58.0f);
            receiver.fontWeightBold();
            receiver.fontSize(17.0f);
            receiver.color(4294963925L);
            // Both the data and the record are checked before value is read.
            MatchScoreView matchScore = MatchPage2.getData(owner.owner.owner.owner.outer);
            if (matchScore != null) {
                ScoreRecord score = matchScore.getMatchScoreData3();
                if (score != null) {
                    integer = score.value;
                }
            }

            // A record with value 3, for example, produces the text 3.
            receiver.text(String.valueOf(integer.intValue()));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
