/*
 * Shared click callback that does nothing beyond checking that its ClickParams argument is
 * non-null and then returning Unit.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class EmptyClickHandler extends Lambda implements Function1 {
    public static final EmptyClickHandler INSTANCE = new EmptyClickHandler();

    public EmptyClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        if (((ClickParams) it) != null) {
            return Unit.INSTANCE;
        }
        // Reached only for a null argument, which ends in a NullPointerException naming it.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
