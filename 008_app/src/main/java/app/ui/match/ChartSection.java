package app.ui.match;

import app.core.ViewBuilders;
import app.widget.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Score bar row holding the text for a defuse-win event.
 */
public final class ChartSection extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    public ChartSection(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ScoreBarStyler.INSTANCE);
            // The rich text reaches the event row through this section's owner chain.
            ViewBuilders.richText(divView, new DefuseWinText(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
