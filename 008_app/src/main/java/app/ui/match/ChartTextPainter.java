/*
 * Styles a settlement rating label: centered text 43 units wide at size 9, colored by
 * SettlementPage2.getSettledColor. The rating comes from the page's SettlementViewModel and is
 * passed through dashIfSettled; the page is reached by three owner links and then outer from the
 * ListenerBinder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class ChartTextPainter extends Lambda<Unit> implements Function1<TextAttr, Unit> {
    public final ListenerBinder owner;

    public ChartTextPainter(ListenerBinder listenerBinder) {
        super(1);
        this.owner = listenerBinder;
    }

    @Override // Function1
    public Unit invoke(TextAttr receiver) {
        // Stays null unless both the view model and its settlement data exist.
        Float value = null;
        if (receiver != null) {
            receiver.width(43.0f);
            receiver.textAlignCenter();
            receiver.fontSize(9.0f);
            receiver.color(SettlementPage2.getSettledColor(this.owner.owner.owner.outer));
            SettlementPage2 settlementPage2 = this.owner.owner.owner.outer;
            SettlementViewModel viewModel = SettlementPage2.getViewModel(settlementPage2);
            if (viewModel != null) {
                PlayerStats settlementData = viewModel.getSettlementData();
                if (settlementData != null) {
                    value = settlementData.rating;
                }
            }
            // A rating of 6.25f becomes "6.25" through String.valueOf before dashIfSettled
            // receives it.
            receiver.text(SettlementPage2.dashIfSettled(settlementPage2, String.valueOf(value.floatValue())));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
