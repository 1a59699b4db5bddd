package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a bold text view so AverageScoreStyler can reach RatingSummaryBuilder through owner.
 */
public final class AverageRowStyler extends Lambda implements Function1<BoldTextFactory, Unit> {
    public final RatingSummaryBuilder owner;

    @Override
    public Unit invoke(BoldTextFactory textView) {
        if (textView == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        textView.b(new AverageScoreStyler(this));
        return Unit.INSTANCE;
    }

    public AverageRowStyler(RatingSummaryBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
