/*
 * Singleton attr block for a small vertical tile. It has a corner radius of 3, a right margin of 3
 * to space it from the next sibling, a background at alpha 0.05 and padding of 8 and 5.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.flex.callback.FlexDirection;

import com.tencent.kuikly.core.views.DivAttr;

import com.tencent.kuikly.core.base.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColumnStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ColumnStyle INSTANCE = new ColumnStyle();

    public ColumnStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr flexAttr) {
        apply(flexAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr flexAttr) {
        if (flexAttr != null) {
            flexAttr.borderRadius(3.0f);
            flexAttr.marginRight(3.0f);
            flexAttr.backgroundColor(new Color(16777215L, 0.05f));
            // The four padding values alternate 8 and 5, so opposite sides get equal padding in
            // whatever order the four sides are taken.
            flexAttr.padding(8.0f, 5.0f, 8.0f, 5.0f);
            flexAttr.flexDirection(FlexDirection.COLUMN);
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
