/*
 * Styles a bold text view for the rating average row by handing its attributes to an
 * AverageScoreStyler that keeps this block as its owner.
 */
package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AverageRowStyler extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
    public final ChartSeriesBlock owner;

    @Override
    public Unit invoke(BoldTextFactory textView) {
        if (textView == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        textView.attr(new AverageScoreStyler(this));
        return Unit.INSTANCE;
    }

    public AverageRowStyler(ChartSeriesBlock owner) {
        super(1);
        this.owner = owner;
    }
}
