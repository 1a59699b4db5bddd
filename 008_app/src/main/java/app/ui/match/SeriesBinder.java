/*
 * Callback for a div that applies SeriesListStyle and then adds two new child divs, each built
 * around this binder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

/**
 * Keeps the owning FeedbackScreenBuilder so the nested item callbacks can reach back through it.
 */
public final class SeriesBinder extends Lambda implements Function1 {
    public final FeedbackScreenBuilder owner;

    public SeriesBinder(FeedbackScreenBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        DivView builder = (DivView) value;
        builder.attr(SeriesListStyle.INSTANCE);
        // Call order sets child order: the leading item is added first and the trailing item
        // second, so swapping these lines swaps them.
        builder.addChild(new DivView(), new SeriesLeadingItem(this));
        builder.addChild(new DivView(), new SeriesTrailingItem(this));
        return Unit.INSTANCE;
    }
}
