/*
 * Fills a bold, size 17 label with the current score: it reads the ScoreEvent that
 * ColorPlugin.scoreEventOf returns for the object four owner links up, takes its score record, and
 * shows the score as a decimal string.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreCountLabelBuilder extends Lambda implements Function1 {
    public final TeamListBuilder owner;

    public ScoreCountLabelBuilder(TeamListBuilder teamListBuilder) {
        super(1);
        this.owner = teamListBuilder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        TextAttr q0Var = (TextAttr) o;
        // score stays null when the event or record is missing, and then the label is left empty.
        Integer score = null;
        if (q0Var == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        q0Var.alignSelf(Align.CENTER);
        q0Var.marginLeft(21.0f);
        q0Var.width(58.0f);
        q0Var.fontWeightBold();
        q0Var.fontSize(17.0f);
        q0Var.color(4292407039L);
        // The event is read each time the lambda runs, so the label shows whatever score is
        // present at that moment.
        ScoreEvent scoreEvent = ColorPlugin.scoreEventOf(this.owner.owner.owner.owner.this$0);
        if (scoreEvent != null) {
            ScoreRecord scoreRecord = scoreEvent.getScoreRecord();
            if (scoreRecord != null) {
                score = scoreRecord.score;
            }
        }
        // For a score of 12 the text is "12".
        q0Var.text(score != null ? String.valueOf(score.intValue()) : "");
        return Unit.INSTANCE;
    }
}
