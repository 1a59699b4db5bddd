/*
 * Condition lambda for the ranking panel. It finds the data holder five parent links above
 * RankPanelBuilder's owner and reports whether the main list or the fallback list holds any item.
 * The answer is returned boxed as a Boolean.
 */
package app.rank.ui;

import com.example.framework.ui.data.list.ObservableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HasListDataCheck extends Lambda implements Function0 {
    public final RankPanelBuilder parent;

    public HasListDataCheck(RankPanelBuilder rankPanelBuilder) {
        // Arity 0 matches Function0: the check takes no argument.
        super(0);
        this.parent = rankPanelBuilder;
    }

    // True when either of the two lists has entries
    @Override // Function0
    public Object invoke() {
        // The same five-hop path is walked again below, so both lists come from the same holder.
        RankDataUtil rankDataUtil = this.parent.owner.parent.parent.parent.parent.parent;
        ObservableList list = null;
        // The result starts true and turns false only when both sizes are zero. For example, main
        // 0 and fallback 3 gives true; main 0 and fallback 0 gives false.
        boolean result = true;
        // The fallback list is read only when the main list is empty.
        if ((rankDataUtil != null ? RankDataUtil.mainList(rankDataUtil) : null).size() == 0) {
            RankDataUtil rankDataUtil2 = this.parent.owner.parent.parent.parent.parent.parent;
            if (rankDataUtil2 != null) {
                list = RankDataUtil.fallbackList(rankDataUtil2);
            }
            if (list.size() == 0) {
                result = false;
            }
        }
        return Boolean.valueOf(result);
    }
}
