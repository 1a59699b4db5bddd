/*
 * Applies ScoreTextAttrs to a text view. It passes this styler as owner so the attribute block can
 * reach the ChartSeriesBlock that built it and the data that block sees.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingBarStyler2 extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final ChartSeriesBlock owner;

    @Override
    public Unit invoke(TextView bar) {
        if (bar == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        bar.attr(new ScoreTextAttrs(this));
        return Unit.INSTANCE;
    }

    public RatingBarStyler2(ChartSeriesBlock owner) {
        super(1);
        this.owner = owner;
    }
}
