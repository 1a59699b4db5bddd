/*
 * Styles a div as a thin translucent bar, 5 units wide and 0.58 high, filled with a color at alpha
 * 0.15. The argument is cast to DivAttr, so any other receiver fails with a ClassCastException.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewBase;

public final class ShadowStyler2 extends Lambda implements Function1 {
    public static final ShadowStyler2 INSTANCE = new ShadowStyler2();

    public ShadowStyler2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase view = (DivAttr) obj;
        if (view != null) {
            view.backgroundColor(new Color(16777215L, 0.15f));
            view.height(0.58f);
            view.width(5.0f);
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
