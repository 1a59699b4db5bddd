package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Installs a ScrollOffsetHandler on the list view; the handler gets this binder so it can reach
 * the chart owner chain.
 */
public final class ItemListBinder extends Lambda implements Function1 {
    public final ChartAxesConfig owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.j0 view = (s.b.a.a.m.j0) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(new ScrollOffsetHandler(this));
        return Unit.INSTANCE;
    }

    public ItemListBinder(ChartAxesConfig chartAxesConfig) {
        super(1);
        this.owner = chartAxesConfig;
    }
}
