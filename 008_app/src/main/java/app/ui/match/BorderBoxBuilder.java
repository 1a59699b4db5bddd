/*
 * Styles a DivAttr as a fixed 25 by 21 box with centered content, a faint fill and a one-unit
 * solid border. The fill and the border use different color values but share the same 0.07 factor.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Border;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class BorderBoxBuilder extends Lambda implements Function1 {

    /**
     * Holds no state, so this one instance is shared by every caller.
     */
    public static final BorderBoxBuilder INSTANCE = new BorderBoxBuilder();

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.size(25.0f, 21.0f);
        attr.backgroundColor(new Color(0L, 0.07f));
        attr.border(new Border(1.0f, Border.Style.SOLID, new Color(16777215L, 0.07f)));
        attr.allCenter();
        return Unit.INSTANCE;
    }

    public BorderBoxBuilder() {
        super(1);
    }
}
