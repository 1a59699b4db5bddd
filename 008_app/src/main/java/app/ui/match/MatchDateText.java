/*
 * Text attribute block for a left-aligned label, 41 wide at size 9 with an 8-unit left margin. It
 * fills its text from the SettlementPage2 reached three owners up.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class MatchDateText extends Lambda implements Function1 {
    public final TeamRowBuilder owner;

    public MatchDateText(TeamRowBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        TextAttr builder = (TextAttr) value;
        builder.marginLeft(8.0f);
        builder.width(41.0f);
        builder.textAlignLeft();
        builder.fontSize(9.0f);
        // Text from getUnknownText2 is written first; the settlement name worked out below is
        // written after it.
        builder.text(SettlementPage2.getUnknownText2(owner.owner.owner.this$0));
        SettlementPage2 settlementPage2 = owner.owner.owner.this$0;
        SettlementViewModel viewModel = SettlementPage2.getViewModel(settlementPage2);
        // Each link may be null: the view model, its second settlement data and that data's name.
        // Any null leaves the empty string, which still goes through dashIfSettled.
        String str = "";
        if (viewModel != null) {
            PlayerStats settlementData2 = viewModel.getSettlementData2();
            if (settlementData2 != null) {
                String str2 = settlementData2.name;
                if (str2 != null) {
                    str = str2;
                }
            }
        }
        builder.text(SettlementPage2.dashIfSettled(settlementPage2, str));
        return Unit.INSTANCE;
    }
}
