/*
 * Applies the shared EmptyImageAttr attributes to an image view; no state is kept, so the single
 * INSTANCE can be reused everywhere.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class EmptyStyleAction extends Lambda implements Function1 {
    public static final EmptyStyleAction INSTANCE = new EmptyStyleAction();

    public EmptyStyleAction() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // Only ImageView passes the cast; null passes it and is rejected just below.
        ViewNode view = (ImageView) obj;
        if (view != null) {
            view.attr(EmptyImageAttr.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
