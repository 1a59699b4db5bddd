package app.ui.match;

import app.IndexedLambda;
import app.SharedLambdas;
import app.view.ScrollContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a scroll container and registers its style, event handler, provider and creator, then the
 * leading and trailing parts.
 */
public final class ChartAxesConfig extends Lambda implements Function1 {
    public final ChartAxesSection owner;

    public ChartAxesConfig(ChartAxesSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ScrollContainer scroll = (ScrollContainer) value;
        scroll.b(ChartAxesStyle.INSTANCE);

        scroll.a(new ChartAxesEventHandler(this));

        s.b.a.a.a.i.a(scroll, new ChartAxesProvider(this), ChartAxesCreator.INSTANCE);

        // IndexedLambda 0 and 1 tell the leading callback apart from the trailing one, though both
        // share this owner.
        s.b.a.a.a.i.a(scroll, SharedLambdas.LEADING, new IndexedLambda(0, this));

        s.b.a.a.a.i.a(scroll, SharedLambdas.TRAILING, new IndexedLambda(1, this));

        return Unit.INSTANCE;

    }
}
