/*
 * Event block for a card view: after rejecting a null event, it registers a CardTimeUpdater as the
 * click handler, and that handler keeps this lambda so it can climb through CardSetupAction to the
 * card's index and node.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardBindingAction extends Lambda implements Function1 {
    public final CardSetupAction owner;

    @Override
    public Object invoke(Object obj) {
        CardViewEvent event = (CardViewEvent) obj;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        event.click(new CardTimeUpdater(this));
        return Unit.INSTANCE;
    }

    public CardBindingAction(CardSetupAction owner) {
        super(1);
        this.owner = owner;
    }
}
