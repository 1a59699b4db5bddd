package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class NameConfigurer extends Lambda implements Function1 {
    public final ChartFooterBinder host;

    public NameConfigurer(ChartFooterBinder host) {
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
        // Fixed colour at 50 percent alpha, size 9, and lines(1) applied before the text is set.
        receiver.color(new Color(16107622L, 0.5f));
        receiver.fontSize(9.0f);
        receiver.lines(1);
        TeamDataPageState labelState = SettlementRoute.getViewModel(this.host.owner.owner.owner.owner.outer);
        String label = null;
        if (labelState != null) {
            TeamData labelInfo = labelState.getTeamItem();
            if (labelInfo != null) {
                label = labelInfo.guestSubData;
            }
        }
        // A missing label state, label info or label falls back to an empty string, so text never
        // gets null.
        if (label == null) {
            label = "";
        }
        receiver.text(label);
        return Unit.INSTANCE;
    }
}
