/*
 * Content block that attaches an ExitStatusImageAttr to the given ContentScope and returns Unit;
 * the attribute holds this object, giving it access to the ExitStatusOwner stored in owner.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitStatusStyle extends Lambda implements Function1 {
    public final ExitStatusOwner owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new ExitStatusImageAttr(this));
        return Unit.INSTANCE;
    }

    public ExitStatusStyle(ExitStatusOwner exitStatusOwner) {
        super(1);
        this.owner = exitStatusOwner;
    }
}
