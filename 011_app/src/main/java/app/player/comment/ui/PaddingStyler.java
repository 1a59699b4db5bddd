/*
 * Lays out a div as a row with 10 units of margin above and 8 on each side. Its children therefore
 * run horizontally, inset from the left and right edges of the parent.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;
import app.flex.callback.FlexDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PaddingStyler extends Lambda implements Function1 {
    public static final PaddingStyler INSTANCE = new PaddingStyler();

    public PaddingStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr style = (DivAttr) obj;
        if (style != null) {
            style.marginTop(10.0f);
            style.marginLeft(8.0f);
            style.marginRight(8.0f);
            style.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
