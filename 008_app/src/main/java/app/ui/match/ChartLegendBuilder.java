/*
 * Composes a column: ColumnLayoutBuilder2 styles the container, then three children follow in
 * order, an ImageView from StatsRowBuilder, a DivView from ScoreTeamRow and a DivView from
 * ContainerConfigurer. The last two get this so they can reach the shared ChangeOwner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartLegendBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChangeOwner owner;

    public ChartLegendBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // Function1
    public Unit invoke(DivView receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(ColumnLayoutBuilder2.INSTANCE);
        receiver.addChild(new ImageView(), StatsRowBuilder.INSTANCE);
        receiver.addChild(new DivView(), new ScoreTeamRow(this));
        receiver.addChild(new DivView(), new ContainerConfigurer(this));
        return Unit.INSTANCE;
    }
}
