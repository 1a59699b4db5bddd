/*
 * Handles a tap on the continue control. It reaches the TreasureboxScreen by following five owner
 * links to val$d.component, runs the screen's continueAction if one is set, and then reports the
 * tap as "Continue" through reportClaimResult.
 */
package app.ui.exit;

import app.ui.model.ActionHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContinueClickHandler extends Lambda implements Function1 {
    public final ContinueListener owner;

    public ContinueClickHandler(ContinueListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        // The click argument is only tested for null; nothing in it is read.
        if (((n.b.a.a.a.b0.b) object) != null) {
            Function0<Unit> lambda;
            // run the host's continue callback first, then report the click
            TreasureboxScreen screen = (TreasureboxScreen) owner.owner.owner.owner.owner.val$d.component;
            // If the screen, its box state or its continueAction is null, only the callback is
            // skipped and the report below still runs.
            if (screen != null) {
                ActionHolder holder = TreasureboxScreen.getBoxState(screen);
                if (holder != null && (lambda = holder.continueAction) != null) {
                    Unit result = lambda.invoke();
                }
            }
            // The screen is looked up through the owner chain a second time for the report, so the
            // report happens on every non-null click, whether or not an action ran.
            screen = (TreasureboxScreen) owner.owner.owner.owner.owner.val$d.component;
            TreasureboxScreen.reportClaimResult(screen, "Continue");
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
