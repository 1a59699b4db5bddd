/*
 * Attribute block for a vertical container 187 wide: its children stack in a column and are
 * centred across that width through alignItems.
 */
package app.ui.exit;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitColumnCenterStyle extends Lambda implements Function1 {
    public static final ExitColumnCenterStyle INSTANCE = new ExitColumnCenterStyle();

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        // This width is the only difference from ExitColumnStyle, which uses 169; no height is set
        // here.
        containerScope.width(187.0f);
        containerScope.flexDirection(FlexDirection.COLUMN);
        containerScope.alignItems(Align.CENTER);
        return Unit.INSTANCE;
    }

    public ExitColumnCenterStyle() {
        super(1);
    }
}
