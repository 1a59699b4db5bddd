/*
 * Image content block that attaches an ExitRowImageAttr to the ContentScope; the attribute gets
 * this object, whose owner is the ExitToolbarBindings that added the image through ViewDsl.image.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitRowBindings extends Lambda implements Function1 {
    public final ExitToolbarBindings owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new ExitRowImageAttr(this));
        return Unit.INSTANCE;
    }

    public ExitRowBindings(ExitToolbarBindings exitToolbarBindings) {
        super(1);
        this.owner = exitToolbarBindings;
    }
}
