/*
 * Sets an image attribute to 29 by 21. Its source comes from MatchPanelView.getRoundIconOf, given
 * the outer panel and the selection of the StatsContext reached through four owner links.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreLabel extends Lambda implements Function1 {
    public final ChartEventBinder owner;
    public ScoreLabel(ChartEventBinder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        ImageAttr receiver = (ImageAttr)arg;
        if (receiver != null) {
            receiver.size(29.0f, 21.0f);
            // This StatsContext is also where the longer chain to the panel passed below begins.
            StatsContext stats = owner.owner.owner.owner.owner;
            receiver.src(MatchPanelView.getRoundIconOf(stats.owner.owner.owner.owner.owner.outer, stats.selection));
            return Unit.INSTANCE;
        } else {
            // A null receiver throws through checkNotNullParameter.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
