/*
 * Shared style that gives a div a fixed size of 417 by 32 and lays out its children in a row.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class SizeConfigurer extends Lambda implements Function1 {
    public static final SizeConfigurer INSTANCE = new SizeConfigurer();

    public SizeConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // size sets width 417 and height 32 in one call. The row direction then places children
        // side by side within that width.
        receiver.size(417.0f, 32.0f);
        receiver.flexDirection(FlexDirection.ROW);
        return Unit.INSTANCE;
    }
}
