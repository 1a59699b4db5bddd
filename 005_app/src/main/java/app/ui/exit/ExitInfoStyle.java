/*
 * Builds the info panel: ExitInfoAttr styles the scope, then two child views follow, a header from
 * ExitHeaderOwner and the content from ExitContentBindings.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitInfoStyle extends Lambda implements Function1 {
    public final ExitInfoOwner owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitInfoAttr.INSTANCE);
        // Both child builders receive this object, so their own nested blocks can walk owner
        // fields back up through here.
        ViewDsl.view(screenScope, new ExitHeaderOwner(this));
        ViewDsl.view(screenScope, new ExitContentBindings(this));
        return Unit.INSTANCE;
    }

    public ExitInfoStyle(ExitInfoOwner exitInfoOwner) {
        super(1);
        this.owner = exitInfoOwner;
    }
}
