/*
 * Content block that attaches an ExitHeaderImageAttr to the given ContentScope; the attribute
 * receives this object, which keeps the ExitHeaderStyleOwner that built it in owner.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitHeaderStyle extends Lambda implements Function1 {
    public final ExitHeaderStyleOwner owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new ExitHeaderImageAttr(this));
        return Unit.INSTANCE;
    }

    public ExitHeaderStyle(ExitHeaderStyleOwner exitHeaderStyleOwner) {
        super(1);
        this.owner = exitHeaderStyleOwner;
    }
}
