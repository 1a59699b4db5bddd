/*
 * Lays out a div as a row whose children align to the flex end of the cross axis. Items of
 * different heights therefore share a bottom edge.
 */
package app.player.comment.ui;

import app.flex.callback.Align;
import com.tencent.kuikly.core.views.DivAttr;
import app.flex.callback.FlexDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RowAlignStyler extends Lambda implements Function1 {
    public static final RowAlignStyler INSTANCE = new RowAlignStyler();

    public RowAlignStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr style = (DivAttr) obj;
        if (style != null) {
            style.flexDirection(FlexDirection.ROW);
            style.alignItems(Align.FLEX_END);
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
