/*
 * Builds a team panel for one BattleEventRecord: styles the box with TeamPanelStyle, adds a header
 * from TeamPanelHeader, then one child for each element TeamPanelItems yields, each built by
 * TeamPanelItemBinder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class TeamPanelInit2 extends Lambda implements Function1 {
    public final CellBindAction owner;
    /**
     * The record passed in by CellBindAction; the header and item builders read it through this
     * object.
     */
    public final BattleEventRecord teamState;

    public TeamPanelInit2(CellBindAction owner, BattleEventRecord teamState) {
        super(1);
        this.owner = owner;
        this.teamState = teamState;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView box = (DivView) obj;
        if (box != null) {
            box.attr(TeamPanelStyle.INSTANCE);
            box.addChild(new DivView(), new TeamPanelHeader(this));
            // The header is added before the loop, so it stays above the repeated items.
            ViewDsl.vfor(box, new TeamPanelItems(this), new TeamPanelItemBinder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
