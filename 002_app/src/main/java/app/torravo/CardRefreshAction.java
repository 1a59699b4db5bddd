/*
 * Handles an event on a card button. Unless JalderelBridge reports that the time is stable, it
 * climbs five owners to the TorraVoView and invokes the click handler stored in that view's
 * CollectEvent.
 */
package app.torravo;

import app.http.JalderelBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardRefreshAction extends Lambda implements Function1 {
    public final ButtonClickSetup owner;

    @Override
    public Object invoke(Object obj) {
        if (((c.b.a.a.a.b0.b) obj) == null) {
            Intrinsics.a("");
            throw null;
        }
        // When the time is stable nothing runs. A missing view, event or handler also ends the
        // call without action.
        if (!JalderelBridge.INSTANCE.isTimeStable()) {
            TorraVoView cardView = (TorraVoView) this.owner.owner.owner.owner.owner.holder.element;
            if (cardView != null) {
                CollectEvent event = TorraVoView.getEventOf(cardView);
                if (event != null) {
                    Function0<Unit> clickHandler = event.clickHandler;
                    if (clickHandler != null) {
                        clickHandler.invoke();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public CardRefreshAction(ButtonClickSetup i1) {
        super(1);
        this.owner = i1;
    }
}
