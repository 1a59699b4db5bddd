/*
 * Styles a div with the shared RowStyle attributes and adds two plain div children. Each child
 * setup gets this initializer, so it can reach the RowOwner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class RowInitializer extends Lambda implements Function1 {
    public final RowOwner owner;
    public RowInitializer(RowOwner owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivView receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(RowStyle.INSTANCE);
            // Children follow addChild order, so the ChartSeriesConfigurer2 div comes before the
            // ControlPanelSetup div.
            receiver.addChild(new DivView(), new ChartSeriesConfigurer2(this));
            receiver.addChild(new DivView(), new ControlPanelSetup(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
