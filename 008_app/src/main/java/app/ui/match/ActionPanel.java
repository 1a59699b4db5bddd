package app.ui.match;

import app.core.ViewBuilders;
import app.widget.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wrapped row that repeats one item view for each element supplied by CanvasListProvider.
 */
public final class ActionPanel extends Lambda implements Function1 {
    public final ChangeOwner owner;

    public ActionPanel(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(RowWrapBuilder.INSTANCE);
            // vfor takes the list from the provider and builds each entry with TeamItemAdder.
            ViewBuilders.vfor(divView, new CanvasListProvider(this), TeamItemAdder.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
