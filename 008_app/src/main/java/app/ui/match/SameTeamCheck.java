/*
 * A no-argument check that returns true only when the selection id equals the team A name and the
 * selection index is not -1.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SameTeamCheck extends Lambda implements Function0 {
    public final SameTeamOwner owner;
    public SameTeamCheck(SameTeamOwner owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public Object invoke() {
        StatsContext stats = this.owner.owner.owner;
        // Because && short-circuits, the index test runs only after the names match.
        return Intrinsics.areEqual((Object)stats.selection.id, (Object)MatchPanelView.getTeamAName(stats.owner.owner.owner.owner.owner.outer)) && this.owner.owner.owner.selection.index != -1;
    }
}
