/*
 * Singleton attr block for a thin bar 60 wide and 1.5 high. It has rounded corners of 5, sits 3
 * units below the element above it and is filled with a color at 0.3 alpha.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.base.Color;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DividerStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final DividerStyle INSTANCE = new DividerStyle();

    public DividerStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            divAttr.borderRadius(5.0f);
            divAttr.height(1.5f);
            // The second Color argument is the alpha, so the bar's fill is drawn at 30 percent
            // opacity.
            divAttr.backgroundColor(new Color(12632258L, 0.3f));
            divAttr.marginTop(3.0f);
            divAttr.width(60.0f);
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
