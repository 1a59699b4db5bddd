/*
 * Sets a 35-wide bold text in the BattleEventFragment's event colour. Its text is the kd value
 * from that fragment's settlement data, passed through getActorLabel.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class TimerTextConfigurer extends Lambda implements Function1 {
    public final ItemHolderConfigurer host;

    public TimerTextConfigurer(ItemHolderConfigurer host) {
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
        receiver.width(35.0f);
        receiver.fontWeightBold();
        receiver.fontSize(9.0f);
        // The fragment is reached through the ItemHolderConfigurer, its TeamBlockBuilder, that
        // builder's builder field and finally outer.
        receiver.color(BattleEventFragment.getEventColor(this.host.host.builder.outer));
        BattleEventFragment battleEventFragment = this.host.host.builder.outer;
        SettlementViewModel viewModel = BattleEventFragment.getViewModel(battleEventFragment);
        // kd stays null when there is no view model or no settlement data. The
        // floatValue() call below then throws a NullPointerException, so both must be present
        // here.
        Float kd = null;
        PlayerStats settlementData = viewModel != null ? viewModel.getSettlementData() : null;
        if (settlementData != null) {
            kd = settlementData.kd;
        }
        // The float becomes its string form, so 2.0 gives "2.0". getActorLabel then builds the
        // final text from it and the fragment.
        receiver.text(BattleEventFragment.getActorLabel(battleEventFragment, String.valueOf(kd.floatValue())));
        return Unit.INSTANCE;
    }
}
