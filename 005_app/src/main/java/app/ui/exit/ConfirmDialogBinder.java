/*
 * Applies a new ConfirmAction, built around this binder, as the attribute block of a ConfirmScope
 * and returns Unit; a null scope ends in an exception.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialogBinder extends Lambda implements Function1 {
    /**
     * The ConfirmOwner that created this binder; ConfirmAction receives the binder and can reach
     * this owner through it.
     */
    public final ConfirmOwner owner;

    public ConfirmDialogBinder(ConfirmOwner confirmOwner) {
        super(1);
        this.owner = confirmOwner;
    }

    @Override
    public Object invoke(Object obj) {
        NodeScope confirmScope = (ConfirmScope) obj;
        if (confirmScope != null) {
            confirmScope.attr(new ConfirmAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
