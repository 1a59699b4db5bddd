/*
 * Pins a view absolutely inside its parent through the shared INSTANCE. absolutePosition gets four
 * offsets: three are zero and one is 20.5.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewBase;

public final class LayoutInitializer extends Lambda implements Function1 {
    public static final LayoutInitializer INSTANCE = new LayoutInitializer();
    public LayoutInitializer() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        ViewBase receiver = (ViewBase)arg;
        if (receiver != null) {
            // Switches the view to absolute positioning, which the offsets in the next call depend
            // on.
            receiver.positionAbsolute();
            receiver.absolutePosition(0.0f, 0.0f, 20.5f, 0.0f);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
