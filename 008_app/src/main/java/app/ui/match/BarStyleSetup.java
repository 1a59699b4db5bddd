/*
 * Styles a div as a horizontal bar: 8-unit left margin, 37-unit height, children laid out in a row
 * and centred on the cross axis. The shared INSTANCE holds no state, so one object serves every
 * caller.
 */
package app.ui.match;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class BarStyleSetup extends Lambda implements Function1 {
    public static final BarStyleSetup INSTANCE = new BarStyleSetup();

    public BarStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr != null) {
            attr.marginLeft(8.0f);
            attr.height(37.0f);
            attr.flexDirection(FlexDirection.ROW);
            attr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        // Reached only for a null attribute object; checkNotNullParameter throws a
        // NullPointerException naming receiver$0, so the throw below never runs.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
