/*
 * Shared singleton attr block for a div: it lets the div grow with flex 1, rounds its corners by 5
 * and draws a solid 0.5-wide border.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.base.Border;

import com.tencent.kuikly.core.base.Color;

import com.tencent.kuikly.core.views.DivAttr;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BorderedBox extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final BorderedBox INSTANCE = new BorderedBox();

    public BorderedBox() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            divAttr.flex(1.0f);
            divAttr.borderRadius(5.0f);
            // The second Color argument is the alpha, 0.15 here. ColumnCenterStyle uses the same
            // border color and alpha.
            divAttr.border(new Border(0.5f, Border.Style.SOLID, new Color(16777215L, 0.15f)));
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
