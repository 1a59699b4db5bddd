package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Date line for the settlement page.
 */
public final class MatchDateText extends Lambda implements Function1 {
    public final TeamRowBuilder owner;

    public MatchDateText(TeamRowBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.q0 builder = (s.b.a.a.m.q0) value;
        builder.e(8.0f);
        builder.j(41.0f);
        builder.p();
        builder.k(9.0f);
        builder.b(SettlementPage2.getUnknownText2(owner.owner.owner.this$0));
        SettlementPage2 settlementPage2 = owner.owner.owner.this$0;
        SettlementViewModel viewModel = SettlementPage2.getViewModel(settlementPage2);
        // Falls back to an empty string when the view model, its settlement data or the text is
        // null, so dashIfSettled always gets a non-null value.
        String str = "";
        if (viewModel != null) {
            StyleConfig settlementData2 = viewModel.getSettlementData2();
            if (settlementData2 != null) {
                String str2 = settlementData2.text;
                if (str2 != null) {
                    str = str2;
                }
            }
        }
        builder.b(SettlementPage2.dashIfSettled(settlementPage2, str));
        return Unit.INSTANCE;
    }
}
