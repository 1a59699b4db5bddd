/*
 * Attribute block for a fixed 403 by 134 row: children sit side by side, and a 21 top margin with
 * a 20 left margin offsets it; no alignment is set, so the layout default applies.
 */
package app.ui.exit;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitRowStyle extends Lambda implements Function1 {
    public static final ExitRowStyle INSTANCE = new ExitRowStyle();

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        containerScope.marginTop(21.0f);
        containerScope.size(403.0f, 134.0f);
        containerScope.marginLeft(20.0f);
        containerScope.flexDirection(FlexDirection.ROW);
        return Unit.INSTANCE;
    }

    public ExitRowStyle() {
        super(1);
    }
}
