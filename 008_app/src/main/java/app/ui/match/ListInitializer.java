/*
 * Assembles a block: ChartTitleSizer sets the div's attributes, then two plain divs, a
 * ScrollViewRenderer and three conditional branches are added. A ListSizeFlagAction holding index
 * 0, 1 or 2 guards each vif branch. The first two branches reuse shared ApplyChangesLambda
 * instances, while the third builds a BuilderConfigurer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ListInitializer extends Lambda implements Function1 {
    public final ChartGridBuilder owner;
    public ListInitializer(ChartGridBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivView receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(ChartTitleSizer.INSTANCE);
            receiver.addChild(new DivView(), ListStyle.INSTANCE);
            receiver.addChild(new DivView(), new ListConfigurer(this));
            // ScrollViewRenderer picks its native view from the platform and the flex direction.
            receiver.addChild(new ScrollViewRenderer(), new SheetBinder(this));
            // The three guards differ only in their first argument: 0, 1 and 2.
            ViewDsl.vif(receiver, new ListSizeFlagAction(0, this), ApplyChangesLambda.owner);
            ViewDsl.vif(receiver, new ListSizeFlagAction(1, this), ApplyChangesLambda.SECOND);
            ViewDsl.vif(receiver, new ListSizeFlagAction(2, this), new BuilderConfigurer(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
