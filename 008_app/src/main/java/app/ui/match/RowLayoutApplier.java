/*
 * Sets a div's flex direction to row so its children line up left to right; a null attribute
 * object makes the Kotlin null check throw.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowLayoutApplier extends Lambda implements Function1 {
    /**
     * A single stateless instance is shared, since invoke reads nothing but its argument.
     */
    public static final RowLayoutApplier INSTANCE = new RowLayoutApplier();

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            receiver.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public RowLayoutApplier() {
        super(1);
    }
}
