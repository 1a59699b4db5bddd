/*
 * Action-scope block that only applies the shared ExitButtonAttr attributes to the action it
 * receives; ExitLabelStyle passes this INSTANCE to ViewDsl.action for its button.
 */
package app.ui.exit;

import app.ui.widget.action.ActionScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitButtonStyle extends Lambda implements Function1 {
    public static final ExitButtonStyle INSTANCE = new ExitButtonStyle();

    @Override
    public Object invoke(Object obj) {
        ActionScope actionScope = (ActionScope) obj;
        actionScope.attr(ExitButtonAttr.INSTANCE);
        return Unit.INSTANCE;
    }

    public ExitButtonStyle() {
        super(1);
    }
}
