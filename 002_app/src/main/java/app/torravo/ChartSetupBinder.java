/*
 * Sets up the page's close image: it applies the shared CloseIconStyler for placement and source,
 * then attaches a StateListenerBinder whose click handling ends in VisibilityFlagSetter closing
 * the page.
 */
package app.torravo;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartSetupBinder extends Lambda implements Function1 {
    public final ChartSetupHost owner;

    public ChartSetupBinder(ChartSetupHost chartSetupHost) {
        super(1);
        this.owner = chartSetupHost;
    }

    @Override
    public Object invoke(Object obj) {
        ImageView view = (ImageView) obj;
        // A null view ends in an exception before any styling is applied.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        view.attr(CloseIconStyler.INSTANCE);
        view.event(new StateListenerBinder(this));
        return Unit.INSTANCE;
    }
}
