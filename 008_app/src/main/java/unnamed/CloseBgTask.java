/*
 * Applies one of two style singletons to the ViewStyleTarget it receives. Kind 0 applies
 * LayoutPaddingSetup.INSTANCE and kind 1 applies LayoutInitializer.INSTANCE. FIRST and SECOND are
 * shared instances for the two kinds.
 */
package unnamed;

import app.client.core.kit.dsl.StyleTarget;
import app.client.core.kit.widget.ViewStyleTarget;
import app.ui.match.LayoutInitializer;
import app.ui.match.LayoutPaddingSetup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseBgTask extends Lambda implements Function1 {
    /**
     * Holds only the kind, so one instance per kind can be shared.
     */
    public static final CloseBgTask FIRST = new CloseBgTask(0);
    public static final CloseBgTask SECOND = new CloseBgTask(1);
    // selects which variant invoke() runs
    public final int $kind;

    public CloseBgTask(int kind) {
        super(1);
        this.$kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                // A non-ViewStyleTarget receiver throws ClassCastException here. A null receiver
                // passes the cast and fails at the null check.
                StyleTarget $receiver = (ViewStyleTarget) receiver;
                if ($receiver != null) {
                    $receiver.applyStyle(LayoutPaddingSetup.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver throws NullPointerException naming receiver$0.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                StyleTarget $receiver2 = (ViewStyleTarget) receiver;
                if ($receiver2 != null) {
                    $receiver2.applyStyle(LayoutInitializer.INSTANCE);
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
