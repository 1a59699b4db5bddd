/*
 * Attribute block for a horizontal row: children sit side by side and are centred on the cross
 * axis, and the row keeps an 11.5 bottom margin; no width or height is fixed.
 */
package app.ui.exit;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitRowCenterStyle extends Lambda implements Function1 {
    public static final ExitRowCenterStyle INSTANCE = new ExitRowCenterStyle();

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        containerScope.marginBottom(11.5f);
        containerScope.flexDirection(FlexDirection.ROW);
        containerScope.alignItems(Align.CENTER);
        return Unit.INSTANCE;
    }

    public ExitRowCenterStyle() {
        super(1);
    }
}
