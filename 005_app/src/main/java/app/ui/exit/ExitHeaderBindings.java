/*
 * Builds the header: ExitHeaderAttr styles the scope, an ExitHeaderImage child is added with this
 * object as its back-reference, and an action configured by ExitHeaderAction follows.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitHeaderBindings extends Lambda implements Function1 {
    public final ExitHeaderOwner owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitHeaderAttr.INSTANCE);
        ViewDsl.image(screenScope, new ExitHeaderImage(this));
        // Unlike the image, the action gets a shared instance rather than an object built around
        // this one, so it carries no link to owner.
        ViewDsl.action(screenScope, ExitHeaderAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public ExitHeaderBindings(ExitHeaderOwner exitHeaderOwner) {
        super(1);
        this.owner = exitHeaderOwner;
    }
}
