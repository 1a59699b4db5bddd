package app.ui.match;

import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.TextAttr;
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
            // The name is 50 wide at size 9. Its color depends on whether the row is settled, and
            // dashIfSettled may put a dash in place of the name.
            SettlementPage2 row = this.owner.owner.outer;
            ((TextAttr) attr).width(50.0f);
            ((TextAttr) attr).fontSize(9.0f);
            ((TextAttr) attr).color(SettlementPage2.getSettledColor(row));
            ((TextAttr) attr).text(SettlementPage2.dashIfSettled(row, SettlementPage2.getViewModel(row).getSettlementData().name));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
