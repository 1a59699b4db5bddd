/*
 * Configures a scroll view. It hands the view the shared ChartAxesStyle and a
 * ChartAxesEventHandler bound to this instance. Then it adds three vbind sections in order, each
 * pairing a value provider with a creator. The last two sections both use an IndexedLambda built
 * on this instance, differing only in the index, 0 for the LEADING provider and 1 for the TRAILING
 * one.
 */
package app.ui.match;

import app.IndexedLambda;
import app.SharedLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ChartAxesConfig extends Lambda implements Function1 {
    public final ChartAxesSection owner;

    public ChartAxesConfig(ChartAxesSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ScrollViewRenderer scroll = (ScrollViewRenderer) value;
        scroll.b(ChartAxesStyle.INSTANCE);

        scroll.a(new ChartAxesEventHandler(this));

        ViewDsl.vbind(scroll, new ChartAxesProvider(this), ChartAxesCreator.INSTANCE);

        ViewDsl.vbind(scroll, SharedLambdas.LEADING, new IndexedLambda(0, this));

        ViewDsl.vbind(scroll, SharedLambdas.TRAILING, new IndexedLambda(1, this));

        return Unit.INSTANCE;

    }
}
