/*
 * Content block for the progress item: ExitProgressImageAttr sets its attributes and ExitListStyle
 * is registered as its event block, so clicks reach ExitListClickHandler; both keep this object as
 * owner.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitProgressStyle extends Lambda implements Function1 {
    public final ExitProgressOwner owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new ExitProgressImageAttr(this));
        contentScope.event(new ExitListStyle(this));
        return Unit.INSTANCE;
    }

    public ExitProgressStyle(ExitProgressOwner exitProgressOwner) {
        super(1);
        this.owner = exitProgressOwner;
    }
}
