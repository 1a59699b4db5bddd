package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The settlement table's players.
 */
public final class DetailPanelItems extends Lambda implements Function0 {
    public final DetailPanelSetup owner;

    public DetailPanelItems(DetailPanelSetup owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Read on each call, so the table repeats over the current state's settlement list.
        return DetailPage.getState(this.owner.owner.outer).getSettlementDataList();
    }
}
