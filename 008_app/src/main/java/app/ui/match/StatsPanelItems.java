package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The settlement table's players.
 */
public final class StatsPanelItems extends Lambda implements Function0 {
    public final StatsPanelSetup owner;

    public StatsPanelItems(StatsPanelSetup owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Each invoke reads the state anew, so the list is taken at call time, not at
        // construction.
        return SettlementPage.getState(this.owner.owner.outer).getSettlementDataList();
    }
}
