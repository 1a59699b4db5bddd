/*
 * Applies a choice-widget style to the ChoiceStyleTarget it receives: mode 0 applies
 * ChoiceDefaultStyle.INSTANCE and mode 1 applies ChoiceAlternateStyle.INSTANCE. FIRST and SECOND
 * are shared instances for modes 0 and 1.
 */
package unnamed;

import app.client.core.kit.dsl.StyleTarget;
import app.client.core.kit.widget.ChoiceAlternateStyle;
import app.client.core.kit.widget.ChoiceDefaultStyle;
import app.client.core.kit.widget.ChoiceStyleTarget;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChoiceStateAction extends Lambda implements Function1 {
    /**
     * Holds only the mode, so the two constants can be shared by every caller.
     */
    public static final ChoiceStateAction FIRST = new ChoiceStateAction(0);
    public static final ChoiceStateAction SECOND = new ChoiceStateAction(1);
    // selects which variant invoke() runs
    public final int $mode;

    public ChoiceStateAction(int mode) {
        super(1);
        this.$mode = mode;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$mode) {
            case 0:
                // A receiver of another type fails this cast with ClassCastException before the
                // null check. A null receiver passes the cast and is rejected just below.
                StyleTarget $receiver = (ChoiceStyleTarget) receiver;
                if ($receiver != null) {
                    $receiver.applyStyle(ChoiceDefaultStyle.INSTANCE);
                    return Unit.INSTANCE;
                }
                // Only a null receiver reaches this line; checkNotNullParameter throws
                // NullPointerException naming receiver$0.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                StyleTarget $receiver2 = (ChoiceStyleTarget) receiver;
                if ($receiver2 != null) {
                    $receiver2.applyStyle(ChoiceAlternateStyle.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                // Any mode besides 0 and 1 throws NullPointerException.
                throw null;
        }
    }
}
