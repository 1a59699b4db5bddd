package app.ui.match;

import app.core.ViewBuilders;
import app.widget.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Vertical block that stacks the settlement panel, a text line and the feedback hint, in that
 * order.
 */
public final class FeedbackSection extends Lambda implements Function1 {
    public final ChangeOwner owner;

    public FeedbackSection(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ColumnBarStyle.INSTANCE);
            ViewBuilders.view(divView, new SettlementPanelBuilder(this));
            ViewBuilders.text(divView, TextStyleBinder.INSTANCE);
            ViewBuilders.richText(divView, new FeedbackHintText(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
