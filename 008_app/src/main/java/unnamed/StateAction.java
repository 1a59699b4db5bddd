/*
 * Applies one of two text-style singletons to the TextStyleTarget it receives. Mode 0 applies
 * SettlementEmptyBuilder.INSTANCE and mode 1 applies ExplosionModeNote.INSTANCE. FIRST and SECOND
 * are shared instances for these modes.
 */
package unnamed;

import app.client.core.kit.dsl.StyleTarget;
import app.client.feature.match.style.text.TextStyleTarget;
import app.ui.match.ExplosionModeNote;
import app.ui.match.SettlementEmptyBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateAction extends Lambda implements Function1 {
    /**
     * Holds only the mode, so both constants can be shared by any caller.
     */
    public static final StateAction FIRST = new StateAction(0);
    public static final StateAction SECOND = new StateAction(1);
    // selects which variant invoke() runs
    public final int $mode;

    public StateAction(int mode) {
        super(1);
        this.$mode = mode;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$mode) {
            case 0:
                // A receiver that is not a TextStyleTarget throws ClassCastException. Null passes
                // the cast and is rejected by the check below.
                StyleTarget $receiver = (TextStyleTarget) receiver;
                if ($receiver != null) {
                    $receiver.applyStyle(SettlementEmptyBuilder.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver throws NullPointerException naming receiver$0.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                StyleTarget $receiver2 = (TextStyleTarget) receiver;
                if ($receiver2 != null) {
                    $receiver2.applyStyle(ExplosionModeNote.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
