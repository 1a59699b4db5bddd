/*
 * Attributes for a thin divider, 0.5 wide and 12 tall, filled with color 16777215 at 0.1 alpha. It
 * holds no state, so the single INSTANCE is shared by VerticalDividerView and any other caller.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.ViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VerticalDividerAttrs extends Lambda implements Function1 {
    public static final VerticalDividerAttrs INSTANCE = new VerticalDividerAttrs();

    public VerticalDividerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DivAttr attr = (DivAttr) o;
        if (attr != null) {
            attr.height(12.0f);
            attr.width(0.5f);
            attr.backgroundColor(new Color(16777215L, 0.1f));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
