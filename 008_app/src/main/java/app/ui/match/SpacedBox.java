/*
 * Styles a box that is 29.5 wide and 21 high, with a faint translucent fill and its content
 * centred on both axes. It keeps no state, so the one INSTANCE is shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class SpacedBox extends Lambda implements Function1 {
    public static final SpacedBox INSTANCE = new SpacedBox();

    public SpacedBox() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.size(29.5f, 21.0f);
            // An alpha of 0.07 keeps the fill nearly transparent over whatever lies behind it.
            divAttr.backgroundColor(new Color(16777215L, 0.07f));
            divAttr.allCenter();
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
