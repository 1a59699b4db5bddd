/*
 * Applies the shared ButtonClickAction to an ActionScope through attr and returns Unit; it takes
 * one argument, so ExitActionsBuilder can pass its single instance to NodeHelpers.label.
 */
package app.ui.exit;

import app.ui.game.main.widget.common.ActionScope;
import app.ui.kit.dsl.base.NodeScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickBinder extends Lambda implements Function1 {
    public static final ButtonClickBinder owner = new ButtonClickBinder();

    public ButtonClickBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        NodeScope actionScope = (ActionScope) obj;
        if (actionScope != null) {
            actionScope.attr(ButtonClickAction.INSTANCE);
            return Unit.INSTANCE;
        }
        // A null scope never returns normally, because this call or the throw after it ends in an
        // exception.
        Intrinsics.a("");
        throw null;
    }
}
