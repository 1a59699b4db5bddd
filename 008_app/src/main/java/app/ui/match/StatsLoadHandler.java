/*
 * Event setup for a ClickEventNode: it registers an ItemSelectHandler through intercepted, and
 * that handler reaches the round data via this instance's StatsContext owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class StatsLoadHandler extends Lambda implements Function1 {
    public final StatsContext owner;

    public StatsLoadHandler(StatsContext statsContext) {
        super(1);
        this.owner = statsContext;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ClickEventNode cVar = (ClickEventNode) o;
        if (cVar == null) {
            // A null node throws before any handler is registered.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        cVar.intercepted(new ItemSelectHandler(this));
        return Unit.INSTANCE;
    }
}
