/*
 * Ref callback that stores the given ViewRef in the viewRef field of the outer object, reached
 * from a TeamPanelBinder2 through three further host steps.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewRef;

public final class ViewBinder2 extends Lambda implements Function1 {
    public final TeamPanelBinder2 host;

    public ViewBinder2(TeamPanelBinder2 host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object it) {
        ViewRef ref = (ViewRef) it;
        // A null ref throws a NullPointerException naming it, and the stored viewRef stays
        // unchanged.
        if (ref != null) {
            this.host.host.host.host.outer.viewRef = ref;
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
