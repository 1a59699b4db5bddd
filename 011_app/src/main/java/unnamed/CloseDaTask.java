/*
 * Provides two shared Function1 instances that hand a fixed action object to a ConfigReceiver.
 * FIRST, with kind 0, passes ResetAction, and SECOND, with kind 1, passes ApplyAction. Each call
 * returns Unit after configuring the receiver once.
 */
package unnamed;

import app.player.ui.kit.dsl.ConfigScope;
import app.player.ui.kit.widget.ConfigReceiver;
import app.player.ui.kit.widget.ResetAction;
import app.player.ui.kit.widget.ApplyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseDaTask extends Lambda implements Function1 {
    public static final CloseDaTask FIRST = new CloseDaTask(0);
    public static final CloseDaTask SECOND = new CloseDaTask(1);
    public final int kind;

    public CloseDaTask(int kind) {
        // Arity 1 matches the single receiver argument.
        super(1);
        this.kind = kind;
    }

    // kind selects which action block is handed to the receiver
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // A non-ConfigReceiver argument fails this cast with a ClassCastException, and a
                // null one is rejected below with Kotlin's parameter-null exception.
                ConfigScope configReceiver = (ConfigReceiver) obj;
                if (configReceiver != null) {
                    configReceiver.configure(ApplyAction.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            }
            // A kind other than 0 or 1 ends in throw null, which raises a NullPointerException.
            throw null;
        }
        ConfigScope configReceiver2 = (ConfigReceiver) obj;
        if (configReceiver2 != null) {
            configReceiver2.configure(ResetAction.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
