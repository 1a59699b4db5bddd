/*
 * Sets a div's flex direction to column so its children stack top to bottom; a null attribute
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

public final class ColumnLayoutApplier extends Lambda implements Function1 {
    /**
     * A single stateless instance is shared, since invoke reads nothing but its argument.
     */
    public static final ColumnLayoutApplier INSTANCE = new ColumnLayoutApplier();

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            receiver.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ColumnLayoutApplier() {
        super(1);
    }
}
