/*
 * Registers a handler for the event named loadResolution on a ClickEventNode; the
 * ResolutionCallback wraps this object, so when that event fires it can reach the ClickBinder in
 * owner.
 */
package app.ui.match;

import app.platform.ui.core.view.EventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ResolutionLoader extends Lambda implements Function1 {
    public final ClickBinder owner;

    public ResolutionLoader(ClickBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event != null) {
            ResolutionCallback callback = new ResolutionCallback(this);
            // The name must match the one the event is raised under exactly; under any other
            // spelling the callback is never invoked.
            event.register("loadResolution", new EventHandler(callback));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
