/*
 * Answers whether a chart row is selected: true only when the row item's key equals the page's
 * selected key and the row's index is not -1.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCheck2 extends Lambda implements Function0 {
    public final ChartRowBinder cell;

    public SelectionCheck2(ChartRowBinder cell) {
        super(0);
        this.cell = cell;
    }

    @Override // Function0
    public Object invoke() {
        ChartRowBuilder builder = this.cell.owner.owner;
        // Example: matching keys with index -1 gives false, matching keys with index 0 gives true;
        // areEqual also counts two null keys as equal.
        return Boolean.valueOf(Intrinsics.areEqual((Object) builder.item.key, (Object) MatchDataPanelPage.selectedKey(builder.owner.owner.owner.owner.owner.this$0)) && this.cell.owner.owner.item.index != -1);
    }
}
