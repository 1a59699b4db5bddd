/*
 * Applies a new ExitDialogAction, built around this binder, as the attribute block of a
 * ContentScope and returns Unit; a null scope never returns normally.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeScope;
import app.ui.kit.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogBinder extends Lambda implements Function1 {
    /**
     * The ExitDialogOwner that created this binder; ExitDialogAction can reach it through this
     * binder's owner field.
     */
    public final ExitDialogOwner owner;

    public ExitDialogBinder(ExitDialogOwner exitDialogOwner) {
        super(1);
        this.owner = exitDialogOwner;
    }

    @Override
    public Object invoke(Object obj) {
        NodeScope contentScope = (ContentScope) obj;
        if (contentScope != null) {
            contentScope.attr(new ExitDialogAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
