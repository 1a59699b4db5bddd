/*
 * Styles a view for a shared row: a flex weight of 1 takes a share of the free space, and a
 * 28-unit bottom margin spaces it from what follows. The one static instance is reused because the
 * lambda holds no state.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewBase;

public final class ButtonSizeStyler extends Lambda implements Function1 {
    public static final ButtonSizeStyler INSTANCE = new ButtonSizeStyler();

    public ButtonSizeStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase view = (ViewBase) obj;
        if (view != null) {
            view.flex(1.0f);
            view.marginBottom(28.0f);
            return Unit.INSTANCE;
        }
        // A null receiver never returns normally and ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
