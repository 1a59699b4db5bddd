/*
 * Switches a view's flex direction to ROW so its children line up horizontally. It sets nothing
 * else, so size, spacing and alignment come from other stylers or from defaults.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ViewBase;
import app.flex.callback.FlexDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ColumnRowStyler extends Lambda implements Function1 {
    public static final ColumnRowStyler INSTANCE = new ColumnRowStyler();

    public ColumnRowStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase style = (ViewBase) obj;
        if (style != null) {
            style.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException instead of returning.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
