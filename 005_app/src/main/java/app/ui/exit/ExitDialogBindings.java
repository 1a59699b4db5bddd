/*
 * Builds the dialog part of the exit screen: ExitDialogAttr styles the scope, then a leading image
 * and a trailing image are added in that order.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogBindings extends Lambda implements Function1 {
    /**
     * ExitScreenLayout that adds this view; both image builders receive this object and can reach
     * that layout through this field.
     */
    public final ExitScreenLayout owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitDialogAttr.INSTANCE);
        ViewDsl.image(screenScope, new ExitDialogLeadingImage(this));
        ViewDsl.image(screenScope, new ExitDialogTrailingImage(this));
        return Unit.INSTANCE;
    }

    public ExitDialogBindings(ExitScreenLayout exitScreenLayout) {
        super(1);
        this.owner = exitScreenLayout;
    }
}
