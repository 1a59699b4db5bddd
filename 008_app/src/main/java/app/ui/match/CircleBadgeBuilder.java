/*
 * Styles a DivAttr as a 29.5 by 21 box with a faint fill and centered content. It keeps no state,
 * so the single INSTANCE is shared wherever this style is applied.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class CircleBadgeBuilder extends Lambda implements Function1 {

    public static final CircleBadgeBuilder INSTANCE = new CircleBadgeBuilder();

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.size(29.5f, 21.0f);
        attr.backgroundColor(new Color(16777215L, 0.07f));
        attr.allCenter();
        return Unit.INSTANCE;
    }

    public CircleBadgeBuilder() {
        super(1);
    }
}
