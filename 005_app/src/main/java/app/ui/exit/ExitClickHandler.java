/*
 * Handles a tap on the exit control. It reaches ButtonAssets by following five owner links to
 * val$d.component, runs its exitAction from the ActionHolder if one is set, and then reports the
 * tap as "Exit" through reportButtonClick.
 */
package app.ui.exit;

import app.ui.model.ActionHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitClickHandler extends Lambda implements Function1 {
    public final RewardListener owner;

    public ExitClickHandler(RewardListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        if (((n.b.a.a.a.b0.b) object) != null) {
            Function0<Unit> lambda;
            // run the host's exit callback first, then report the click
            ButtonAssets btn = (ButtonAssets) owner.owner.owner.owner.owner.val$d.component;
            // A null ButtonAssets, holder or exitAction skips only the callback, and the report
            // still follows.
            if (btn != null) {
                ActionHolder holder = ButtonAssets.getActionHolder(btn);
                if (holder != null && (lambda = holder.exitAction) != null) {
                    Unit result = lambda.invoke();
                }
            }
            // The component is fetched again for the report, which runs on every non-null click
            // whether or not an action ran.
            btn = (ButtonAssets) owner.owner.owner.owner.owner.val$d.component;
            ButtonAssets.reportButtonClick(btn, "Exit");
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
