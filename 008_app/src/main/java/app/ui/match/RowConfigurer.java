/*
 * Stateless attribute block for a container 24 units high with an 8-unit right margin. It lays its
 * children out in a row centred on the cross axis, so they sit vertically centred within that
 * height.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowConfigurer extends Lambda implements Function1 {
    /**
     * Shared single instance; the block keeps no state.
     */
    public static final RowConfigurer INSTANCE = new RowConfigurer();

    public RowConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            receiver.marginRight(8.0f);
            receiver.height(24.0f);
            receiver.flexDirection(FlexDirection.ROW);
            receiver.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
