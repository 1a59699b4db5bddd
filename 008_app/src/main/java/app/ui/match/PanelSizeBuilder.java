/*
 * Gives a panel a fixed 202 by 195 size with its children stacked vertically. The lambda holds no
 * state, so the one INSTANCE can be applied to any number of DivAttr objects.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class PanelSizeBuilder extends Lambda implements Function1 {

    public static final PanelSizeBuilder INSTANCE = new PanelSizeBuilder();

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.size(202.0f, 195.0f);
        attr.flexDirection(FlexDirection.COLUMN);
        return Unit.INSTANCE;
    }

    public PanelSizeBuilder() {
        super(1);
    }
}
