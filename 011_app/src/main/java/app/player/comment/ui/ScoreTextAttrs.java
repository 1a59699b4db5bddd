package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Score text attributes; shows "--" when there are no ratings.
 */
public final class ScoreTextAttrs extends Lambda implements Function1 {
    public final ScoreTextView owner;

    public ScoreTextAttrs(ScoreTextView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        String text;
        g.b.a.a.m.z0 attr = (g.b.a.a.m.z0) o;
        if (attr != null) {
            attr.i(10.0f);
            attr.n(16.0f);
            attr.b(new g.b.a.a.a.m(4294962519L));
            attr.k();
            attr.c("fontFamily", "FontBold");
            PerfReportCreator summary = RatingCommentStore.ratingSummaryOf(this.owner.owner.owner.owner.owner.owner.this$0);
            if (summary.ratingCount() <= 0) {
                text = "--";
            } else {
                // whole scores are shown with one decimal place
                if (h.u.e.a(summary.scoreText(), ".", false, 2)) {
                    text = summary.scoreText();
                } else {
                    text = summary.scoreText() + ".0";
                }
            }
            attr.b(text);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
