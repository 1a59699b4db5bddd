/*
 * Applies the shared ScoreStyleSetup attributes to a DivView. It keeps no state, so the single
 * INSTANCE is reused.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.DivView;

public final class StyleBinder extends Lambda implements Function1 {
    public static final StyleBinder INSTANCE = new StyleBinder();
    public StyleBinder() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        // A non-null argument of another type fails the DivView cast, while null passes the cast
        // and reaches the null branch.
        ViewNode receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(ScoreStyleSetup.INSTANCE);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
