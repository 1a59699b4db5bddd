/*
 * Gives an image view a TeamWinIconPainter bound to this binder. The painter climbs from here
 * through owner to the ScoreSettlementBlock and beyond to decide whether the win icon shows and
 * where it sits.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartFrameBinder extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final ScoreSettlementBlock owner;

    public ChartFrameBinder(ScoreSettlementBlock scoreSettlementBlock) {
        super(1);
        this.owner = scoreSettlementBlock;
    }

    @Override // Function1
    public Unit invoke(ImageView receiver) {
        if (receiver != null) {
            receiver.attr(new TeamWinIconPainter(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
