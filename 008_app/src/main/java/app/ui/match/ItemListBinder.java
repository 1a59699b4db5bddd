/*
 * Passes a ScrollOffsetHandler, built with this instance, to the ScrollConfig's b method, so the
 * handler can reach the ChartAxesConfig held in owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jalderel.view2.ScrollConfig;

public final class ItemListBinder extends Lambda implements Function1 {
    public final ChartAxesConfig owner;

    @Override
    public Object invoke(Object obj) {
        ScrollConfig view = (ScrollConfig) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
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
