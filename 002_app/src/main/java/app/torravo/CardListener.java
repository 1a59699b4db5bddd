/*
 * Event block for the rule icon: it rejects a null event node, then registers a
 * ClickRefreshHandler through intercepted. The handler holds this lambda so it can climb the owner
 * chain to the object whose showRule it calls.
 */
package app.torravo;

import app.ui.plugin.ClickEventNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardListener extends Lambda implements Function1 {
    public final CardProviderInit owner;

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        event.intercepted(new ClickRefreshHandler(this));
        return Unit.INSTANCE;
    }

    public CardListener(CardProviderInit owner) {
        super(1);
        this.owner = owner;
    }
}
