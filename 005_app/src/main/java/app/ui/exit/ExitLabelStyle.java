/*
 * Builds a labelled button: ExitLabelAttr styles the scope, an ExitLabelImage child holds this
 * object, and an action child is configured by ExitButtonStyle, which only applies ExitButtonAttr.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitLabelStyle extends Lambda implements Function1 {
    public final ExitLabelOwner owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitLabelAttr.INSTANCE);
        ViewDsl.image(screenScope, new ExitLabelImage(this));
        // Shared instance, so the action carries no back-reference to this label.
        ViewDsl.action(screenScope, ExitButtonStyle.INSTANCE);
        return Unit.INSTANCE;
    }

    public ExitLabelStyle(ExitLabelOwner exitLabelOwner) {
        super(1);
        this.owner = exitLabelOwner;
    }
}
