/*
 * Styles a div attribute as a 25 by 21 box with centered content. Its fill and its 1-wide solid
 * border both use alpha 0.07. It holds no state, so the single shared INSTANCE is reused.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Border;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class BackgroundRenderer extends Lambda implements Function1 {
    public static final BackgroundRenderer INSTANCE = new BackgroundRenderer();
    public BackgroundRenderer() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        DivAttr receiver = (DivAttr)arg;
        if (receiver != null) {
            receiver.size(25.0f, 21.0f);
            // The fill uses color value 0, while the border below uses a different color value at
            // the same alpha.
            receiver.backgroundColor(new Color(0L, 0.07f));
            receiver.border(new Border(1.0f, Border.Style.SOLID, new Color(16777215L, 0.07f)));
            receiver.allCenter();
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
