/*
 * Applies the shared SettlementItemBg attributes to an image view; it holds no state, so INSTANCE
 * serves every caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ResetStyleAction extends Lambda implements Function1 {
    public static final ResetStyleAction INSTANCE = new ResetStyleAction();

    public ResetStyleAction() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // Only ImageView passes the cast; a null view is rejected below with a
        // NullPointerException.
        ViewNode view = (ImageView) obj;
        if (view != null) {
            view.attr(SettlementItemBg.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
