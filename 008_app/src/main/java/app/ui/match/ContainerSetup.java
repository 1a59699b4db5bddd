package app.ui.match;

import app.platform.ui.core.dsl.Views;
import app.platform.ui.core.view.BoxView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Container box built as a column: the header comes first, then the body.
 */
public final class ContainerSetup extends Lambda implements Function1 {
    public final TabContentBuilder owner;

    public ContainerSetup(TabContentBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BoxView box = (BoxView) obj;
        if (box != null) {
            box.attr(ContainerStyle.INSTANCE);
            // The add order sets the vertical order, so swapping the calls would put the body
            // above the header.
            Views.addColumn(box, new ContainerHeader(this));
            Views.addColumn(box, new ContainerBody(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
