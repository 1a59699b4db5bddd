/*
 * Configures an ImageView in two steps: CloseIconStyle.INSTANCE is applied through attr and
 * PopupBinder.INSTANCE through event, both shared singletons.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartDefaultsBuilder extends Lambda implements Function1 {
    public static final ChartDefaultsBuilder INSTANCE = new ChartDefaultsBuilder();

    public ChartDefaultsBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ImageView receiver = (ImageView) o;
        // A null view is rejected with a NullPointerException before either step runs.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(CloseIconStyle.INSTANCE);
        receiver.event(PopupBinder.INSTANCE);
        return Unit.INSTANCE;
    }
}
