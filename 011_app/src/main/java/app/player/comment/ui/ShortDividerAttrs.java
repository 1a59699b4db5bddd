/*
 * Stateless divider style: a 5 by 0.58 div filled with color 16777215 at 0.15 alpha, shared
 * through INSTANCE.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.ViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShortDividerAttrs extends Lambda implements Function1 {
    public static final ShortDividerAttrs INSTANCE = new ShortDividerAttrs();

    public ShortDividerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The DivAttr is held in a ViewBase variable, so only methods declared on ViewBase can be
        // called on it here.
        ViewBase attr = (DivAttr) o;
        if (attr != null) {
            attr.backgroundColor(new Color(16777215L, 0.15f));
            attr.width(5.0f);
            attr.height(0.58f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
