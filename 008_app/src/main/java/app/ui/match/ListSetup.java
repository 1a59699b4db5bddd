/*
 * Sets up an image in the rule chart: the shared ListImageAttr styles it and ListItemAction
 * attaches its event handling, which can trace back through owner to the RuleConfigurer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ListSetup extends Lambda implements Function1 {
    public final RuleChartFragment.RuleConfigurer owner;

    public ListSetup(RuleChartFragment.RuleConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageView view = (ImageView) obj;
        if (view != null) {
            view.attr(ListImageAttr.INSTANCE);
            // Attributes are applied before events; ListItemAction gets this object so the click
            // path can reach owner.
            view.event(new ListItemAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
