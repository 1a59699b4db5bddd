/*
 * Sizes a header strip to 202 by 32 units and lays its children out left to right; one stateless
 * INSTANCE serves every DivAttr it is applied to.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartHeaderSizer extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ChartHeaderSizer INSTANCE = new ChartHeaderSizer();

    public ChartHeaderSizer() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DivAttr receiver) {
        if (receiver != null) {
            receiver.size(202.0f, 32.0f);
            receiver.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
