package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.FooterRefreshView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


/**
 * Registers, in order, an event handler, the chart attributes, one boxed child and a model
 * listener. A null chart never returns Unit.INSTANCE.
 */
public final class ChartSetupBlock extends Lambda implements Function1 {
    public final ChartBuildBlock owner;

    @Override // Function1
    public Object invoke(Object obj) {
        FooterRefreshView chart = (FooterRefreshView) obj;
        if (chart != null) {
            ViewDsl.ref(chart, new CommentListRefSetter(this));
            chart.attr(ChartAttrStyler.INSTANCE);
            ViewDsl.view(chart, new ToggleRowStyler(this));
            chart.event(new ModelListener(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }

    public ChartSetupBlock(ChartBuildBlock owner) {
        super(1);
        this.owner = owner;
    }
}
