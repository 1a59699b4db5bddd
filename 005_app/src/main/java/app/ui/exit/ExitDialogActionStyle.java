/*
 * Action block for a reward entry: it attaches an ExitDialogActionAttr built around this object,
 * so that attribute can reach the ExitRewardsStyle in owner and its detail item.
 */
package app.ui.exit;

import app.ui.widget.action.ActionScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogActionStyle extends Lambda implements Function1 {
    public final ExitRewardsStyle owner;

    @Override
    public Object invoke(Object obj) {
        ActionScope actionScope = (ActionScope) obj;
        actionScope.attr(new ExitDialogActionAttr(this));
        return Unit.INSTANCE;
    }

    public ExitDialogActionStyle(ExitRewardsStyle exitRewardsStyle) {
        super(1);
        this.owner = exitRewardsStyle;
    }
}
