/*
 * Sets up a popup as a fixed 222 by 146 box anchored at its centre on both axes. The popup cannot
 * be dragged and is not modal.
 */
package app.rank.ui;

import app.client.popup.window.attr.PopupAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankSizeStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankSizeStyle instance = new RankSizeStyle();

    public RankSizeStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PopupAttr receiver = (PopupAttr) obj;
        // A null receiver leads to Kotlin's parameter-is-null exception.
        if (receiver != null) {
            receiver.anchorX(0.5f);
            receiver.anchorY(0.5f);
            receiver.size(222.0f, 146.0f);
            receiver.draggable(false);
            receiver.modal(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
