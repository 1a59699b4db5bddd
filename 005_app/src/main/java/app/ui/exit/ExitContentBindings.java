/*
 * Builds the content area of the info panel: it applies ExitContentAttr to the screen scope, then
 * adds one child view built by ExitContentView.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitContentBindings extends Lambda implements Function1 {
    /**
     * ExitInfoStyle that created this block; ExitContentView receives this object and can reach
     * that builder through this field.
     */
    public final ExitInfoStyle owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitContentAttr.INSTANCE);
        ViewDsl.view(screenScope, new ExitContentView(this));
        return Unit.INSTANCE;
    }

    public ExitContentBindings(ExitInfoStyle exitInfoStyle) {
        super(1);
        this.owner = exitInfoStyle;
    }
}
