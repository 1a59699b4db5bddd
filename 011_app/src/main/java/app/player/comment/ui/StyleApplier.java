/*
 * Styles a text view by applying TipTextStyler to its attributes, which sets the small faint
 * prompt text.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.TextView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class StyleApplier extends Lambda implements Function1 {
    public static final StyleApplier INSTANCE = new StyleApplier();

    public StyleApplier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextView view = (TextView) obj;
        if (view != null) {
            view.attr(TipTextStyler.INSTANCE);
            return Unit.INSTANCE;
        }
        // A null text view ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
