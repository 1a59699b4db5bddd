/*
 * Fills a container for a RoomChartPage body. It applies the RowLayoutBuilder attributes, then
 * adds two DetailPage children configured by DetailPageBinder and CanvasBinderHolder. After them
 * comes a conditional branch, whose content ScoreSeriesStyler supplies and which NotEmptyCheck
 * guards through ViewDsl.vif. Every builder is handed this object, through which it can reach the
 * body.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ScoreBlockBuilder extends Lambda implements Function1 {
    public final RoomChartPage.Body owner;

    public ScoreBlockBuilder(RoomChartPage.Body owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RowLayoutBuilder.INSTANCE);
            receiver.addChild(new DetailPage(), new DetailPageBinder(this));
            receiver.addChild(new DetailPage(), new CanvasBinderHolder(this));
            // The conditional branch is declared after the two fixed children, so when it is shown
            // its content comes last.
            ViewDsl.vif(receiver, new NotEmptyCheck(this), ScoreSeriesStyler.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
