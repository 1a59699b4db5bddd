/*
 * Styles a thin divider with flex 1, a margin of 2 on the left and right, a 0.58 height, a 105.5
 * width and color 16777215 at 0.15 alpha.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.ViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WideDividerAttrs extends Lambda implements Function1 {
    public static final WideDividerAttrs INSTANCE = new WideDividerAttrs();

    public WideDividerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DivAttr attr = (DivAttr) o;
        // The null check comes first and leaves early, so the styling below runs only with a real
        // receiver.
        if (attr == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        attr.flex(1.0f);
        attr.marginLeft(2.0f);
        attr.marginRight(2.0f);
        attr.backgroundColor(new Color(16777215L, 0.15f));
        attr.height(0.58f);
        attr.width(105.5f);
        return Unit.INSTANCE;
    }
}
