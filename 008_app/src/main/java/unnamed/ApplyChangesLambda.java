/*
 * Applies a fixed attribute singleton to the LayoutScope it receives. Kind 0 applies
 * ImageActionRenderer.INSTANCE and kind 1 applies EmptyStyleAction.INSTANCE. FIRST and SECOND are
 * shared instances for kinds 0 and 1.
 */
package unnamed;

import app.client.core.kit.layout.LayoutScope;
import app.ui.match.EmptyStyleAction;
import app.ui.match.ImageActionRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyChangesLambda extends Lambda implements Function1 {
    /**
     * The kind is the only state, so one instance per kind can be reused by every caller.
     */
    public static final ApplyChangesLambda FIRST = new ApplyChangesLambda(0);
    public static final ApplyChangesLambda SECOND = new ApplyChangesLambda(1);
    // selects which variant invoke() runs
    public final int $kind;

    public ApplyChangesLambda(int kind) {
        super(1);
        this.$kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                LayoutScope $receiver = (LayoutScope) receiver;
                if ($receiver != null) {
                    // Returns Unit after attr because a Function1 must hand back an object.
                    $receiver.attr(ImageActionRenderer.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null scope throws NullPointerException naming receiver$0 and applies nothing.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                LayoutScope $receiver2 = (LayoutScope) receiver;
                if ($receiver2 != null) {
                    $receiver2.attr(EmptyStyleAction.INSTANCE);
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
