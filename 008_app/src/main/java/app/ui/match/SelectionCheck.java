/*
 * Condition that is true only when the state's selection key equals the MatchPanelView's current
 * key and the selection index is not -1.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCheck extends Lambda implements Function0 {
    public final TeamStatusHandler host;

    public SelectionCheck(TeamStatusHandler host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        StateBinder state = this.host.host.state;
        // Keys are compared with Intrinsics.areEqual, so two null keys count as equal. An index of
        // -1 makes the result false even when the keys match.
        return Intrinsics.areEqual((Object) state.selection.key, (Object) MatchPanelView.getCurrentKey(state.host.host.host.host.host.outer)) && this.host.host.state.selection.index != -1;
    }
}
