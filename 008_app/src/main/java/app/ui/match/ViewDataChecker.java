/*
 * A BanPickPage lambda that only checks its receiver for null and otherwise does nothing,
 * returning Unit.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewDataChecker extends Lambda implements Function1 {
    /**
     * It holds no state and has no effect on a non-null page, so one shared INSTANCE suffices.
     */
    public static final ViewDataChecker INSTANCE = new ViewDataChecker();

    public ViewDataChecker() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        if ((BanPickPage) o == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
