/*
 * Fills the ScreenScope for the exit actions row. It first applies ExitCheckboxStyle as the node's
 * attributes, then adds an image child built by ExitCheckboxAction and a label child configured by
 * ButtonClickBinder, in that order.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitActionsBuilder extends Lambda implements Function1 {
    public final ExitActionsOwner owner;

    public ExitActionsBuilder(ExitActionsOwner exitActionsOwner) {
        super(1);
        this.owner = exitActionsOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        if (screenScope != null) {
            screenScope.attr(ExitCheckboxStyle.INSTANCE);
            NodeHelpers.image(screenScope, new ExitCheckboxAction(this));
            // ButtonClickBinder has no fields, so its single shared instance is passed instead of
            // a new object.
            NodeHelpers.label(screenScope, ButtonClickBinder.owner);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
