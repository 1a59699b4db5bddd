/*
 * Applies one of two text-style singletons to the TextStyleTarget it receives. Kind 0 applies
 * SettlementEmptyStyler.INSTANCE and kind 1 applies WarningTextConfigurer.INSTANCE. FIRST and
 * SECOND are shared instances for these kinds.
 */
package unnamed;

import app.client.core.kit.dsl.StyleTarget;
import app.client.feature.match.style.text.TextStyleTarget;
import app.ui.match.SettlementEmptyStyler;
import app.ui.match.WarningTextConfigurer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseLeTask extends Lambda implements Function1 {
    /**
     * Holds only the kind, so each constant can be reused everywhere.
     */
    public static final CloseLeTask FIRST = new CloseLeTask(0);
    public static final CloseLeTask SECOND = new CloseLeTask(1);
    // selects which variant invoke() runs
    public final int $kind;

    public CloseLeTask(int kind) {
        super(1);
        this.$kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                // A receiver that is not a TextStyleTarget throws ClassCastException. Null passes
                // the cast and is caught by the check below.
                StyleTarget $receiver = (TextStyleTarget) receiver;
                if ($receiver != null) {
                    $receiver.applyStyle(SettlementEmptyStyler.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver throws NullPointerException naming receiver$0.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                StyleTarget $receiver2 = (TextStyleTarget) receiver;
                if ($receiver2 != null) {
                    $receiver2.applyStyle(WarningTextConfigurer.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
