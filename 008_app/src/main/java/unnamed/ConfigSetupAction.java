/*
 * Applies one of two attribute singletons to the LayoutScope it receives: mode 0 applies
 * DividerStyleBuilder.INSTANCE and mode 1 applies ItemStyleConfigurer.INSTANCE. FIRST and SECOND
 * are shared instances for the two modes.
 */
package unnamed;

import app.client.core.kit.layout.LayoutScope;
import app.ui.match.DividerStyleBuilder;
import app.ui.match.ItemStyleConfigurer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigSetupAction extends Lambda implements Function1 {
    /**
     * Holds only the mode, so the constants can be shared.
     */
    public static final ConfigSetupAction FIRST = new ConfigSetupAction(0);
    public static final ConfigSetupAction SECOND = new ConfigSetupAction(1);
    // selects which variant invoke() runs
    public final int $mode;

    public ConfigSetupAction(int mode) {
        super(1);
        this.$mode = mode;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$mode) {
            case 0:
                LayoutScope $receiver = (LayoutScope) receiver;
                if ($receiver != null) {
                    // Returns Unit after attr because a Function1 must return an object.
                    $receiver.attr(DividerStyleBuilder.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null scope throws NullPointerException naming receiver$0.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                LayoutScope $receiver2 = (LayoutScope) receiver;
                if ($receiver2 != null) {
                    $receiver2.attr(ItemStyleConfigurer.INSTANCE);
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
