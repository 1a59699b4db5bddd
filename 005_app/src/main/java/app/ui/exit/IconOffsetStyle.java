/*
 * Positions a ComposeAttr node as a 27 by 28 icon taken out of normal flow, 5 units in from the
 * left; the one shared INSTANCE serves every caller.
 */
package app.ui.exit;

import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ViewBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconOffsetStyle extends Lambda implements Function1 {
    public static final IconOffsetStyle INSTANCE = new IconOffsetStyle();

    public IconOffsetStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase shapeScope = (ComposeAttr) obj;
        if (shapeScope != null) {
            shapeScope.positionAbsolute();
            shapeScope.size(27.0f, 28.0f);
            shapeScope.left(5.0f);
            // A top of -9 puts the icon 9 units above its container's top edge, so it sticks out
            // over that edge.
            shapeScope.top(-9.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
