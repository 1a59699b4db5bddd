/*
 * Label block that shows the presenter's countdown in size 12 text with a fixed colour, taking the
 * value from the ExitScreenPresenter seven owner levels up.
 */
package app.ui.exit;

import app.dsl.core.Color2;
import app.dsl.view.LabelScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitTitleBindings extends Lambda implements Function1 {
    public final ExitTitleOwner owner;

    @Override
    public Object invoke(Object obj) {
        LabelScope labelScope = (LabelScope) obj;
        labelScope.fontSize(12.0f);
        // The countdown is turned into text by string concatenation and read only when this block
        // runs, so the label shows the value of that moment.
        labelScope.text("" + ((ExitScreenPresenter) this.owner.owner.owner.owner.owner.owner.owner.val$presenterRef.value).countdown + "");
        labelScope.color(new Color2(4294967294L));
        return Unit.INSTANCE;
    }

    public ExitTitleBindings(ExitTitleOwner exitTitleOwner) {
        super(1);
        this.owner = exitTitleOwner;
    }
}
