package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The player's name on a settlement row.
 */
public final class MapBackgroundBuilder extends Lambda implements Function1 {
    public final HotspotBlockBuilder owner;

    public MapBackgroundBuilder(HotspotBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((BoldTextFactory) obj).attr(attr -> {
            SettlementPage2 row = this.owner.owner.outer;
            attr.width(50.0f);
            attr.fontSize(9.0f);
            attr.color(SettlementPage2.getSettledColor(row));
            attr.text(SettlementPage2.dashIfSettled(row, SettlementPage2.getViewModel(row).getSettlementData().name));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
