/*
 * Styles a 50-wide bold score text in SettlementPage2's settled colour. Its text is the kd value
 * from the settlement data, passed through dashIfSettled.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreConfigurer extends Lambda implements Function1 {
    public final ChartSeriesBinder host;

    public ScoreConfigurer(ChartSeriesBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.width(50.0f);
        receiver.fontWeightBold();
        receiver.fontSize(9.0f);
        // The colour and the text both come from the same SettlementPage2, reached through
        // host.owner.owner.outer.
        receiver.color(SettlementPage2.getSettledColor(this.host.owner.owner.outer));
        SettlementPage2 page = this.host.owner.owner.outer;
        SettlementViewModel settlementViewModel = SettlementPage2.getViewModel(page);
        // kd stays null when the view model or settlement data is absent. floatValue()
        // then throws a NullPointerException, so both must exist here.
        Float kd = null;
        PlayerStats settlementData = settlementViewModel != null ? settlementViewModel.getSettlementData() : null;
        if (settlementData != null) {
            kd = settlementData.kd;
        }
        // kd is turned into its float string, so 1.5 gives "1.5". dashIfSettled then picks the
        // final text from that string and the page.
        receiver.text(SettlementPage2.dashIfSettled(page, String.valueOf(kd.floatValue())));
        return Unit.INSTANCE;
    }
}
