/*
 * Applied to an ImageView, it only forwards the view's attributes to ListBuilder.INSTANCE and adds
 * no children or events of its own.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class EmptyStateBuilder extends Lambda implements Function1 {
    public static final EmptyStateBuilder INSTANCE = new EmptyStateBuilder();

    public EmptyStateBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        // A non-null receiver that is not an ImageView fails here with a ClassCastException; only
        // null reaches the check below.
        ViewNode qVar = (ImageView) o;
        if (qVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        qVar.attr(ListBuilder.INSTANCE);
        return Unit.INSTANCE;
    }
}
