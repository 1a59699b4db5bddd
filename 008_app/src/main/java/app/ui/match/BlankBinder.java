/*
 * Receives a BoldTextFactory view and applies the BlankTextStyle attribute setup to it. It keeps
 * no state, so one shared INSTANCE serves every call.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class BlankBinder extends Lambda implements Function1 {
    public static final BlankBinder INSTANCE = new BlankBinder();
    public BlankBinder() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        // A non-null argument of any other type fails this cast with ClassCastException before the
        // null check.
        ViewNode receiver = (BoldTextFactory)arg;
        if (receiver != null) {
            receiver.attr(BlankTextStyle.INSTANCE);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
