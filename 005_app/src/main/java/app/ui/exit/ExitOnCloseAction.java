/*
 * Close handler for the exit screen: it runs the optional callback stored in the presenter's
 * ActionHolder, then reports an "Exit" action to ExitPresenter.onAction; its argument is not used.
 */
package app.ui.exit;

import app.ui.model.ActionHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitOnCloseAction extends Lambda implements Function1 {
    public final ExitOnCloseOwner owner;

    @Override
    public Object invoke(Object obj) {
        // Presenter, holder and action are each null-checked in turn, so a missing callback is
        // skipped without stopping the report below.
        ExitPresenter presenter = (ExitPresenter) this.owner.owner.owner.owner.owner.val$presenterRef.value;
        if (presenter != null) {
            ActionHolder holder = ExitPresenter.getActionHolder(presenter);
            if (holder != null) {
                Function0<Unit> action = holder.action;
                if (action != null) {
                    action.invoke();
                }
            }
        }
        // Runs after the callback and whether or not it ran; the presenter is read again from the
        // same reference five owner levels up.
        ExitPresenter.onAction((ExitPresenter) this.owner.owner.owner.owner.owner.val$presenterRef.value, "Exit");
        return Unit.INSTANCE;
    }

    public ExitOnCloseAction(ExitOnCloseOwner exitOnCloseOwner) {
        super(1);
        this.owner = exitOnCloseOwner;
    }
}
