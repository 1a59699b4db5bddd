/*
 * Fills a dialog div with three parts: ChartStyle attributes, a header TextView set up by
 * DialogHeaderBinder, and a repeated list. The list's items come from DialogPresenter, and the
 * shared ClickBinder2 turns each one into a BattleModeFragment.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class DialogConfigurer extends Lambda implements Function1 {
    public final MatchChartFragment.ChartConfigurer host;

    public DialogConfigurer(MatchChartFragment.ChartConfigurer host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(ChartStyle.INSTANCE);
        receiver.addChild(new TextView(), new DialogHeaderBinder(this));
        // The header is added before the vfor list, so it precedes every repeated item among the
        // children.
        ViewDsl.vfor(receiver, new DialogPresenter(this), ClickBinder2.INSTANCE);
        return Unit.INSTANCE;
    }
}
