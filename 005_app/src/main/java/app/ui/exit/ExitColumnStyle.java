/*
 * Attribute block that makes a DivAttr container 169 wide and lays its children out as a column,
 * centring each child across that width through alignItems; no height is set.
 */
package app.ui.exit;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitColumnStyle extends Lambda implements Function1 {
    public static final ExitColumnStyle INSTANCE = new ExitColumnStyle();

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        containerScope.width(169.0f);
        containerScope.flexDirection(FlexDirection.COLUMN);
        containerScope.alignItems(Align.CENTER);
        return Unit.INSTANCE;
    }

    public ExitColumnStyle() {
        super(1);
    }
}
