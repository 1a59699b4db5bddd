/*
 * Configures the content node of the exit dialog's button area. ExitButtonAction supplies the
 * node's attributes and a Parser becomes its event block; both receive this builder and can reach
 * the enclosing ExitDialogBuilder through it.
 */
package app.ui.exit;

import app.ui.kit.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitButtonsBuilder extends Lambda implements Function1 {
    public final ExitDialogBuilder owner;

    public ExitButtonsBuilder(ExitDialogBuilder exitDialogBuilder) {
        super(1);
        this.owner = exitDialogBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        if (contentScope != null) {
            contentScope.attr(new ExitButtonAction(this));
            contentScope.event(new Parser(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
