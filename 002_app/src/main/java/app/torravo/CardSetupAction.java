/*
 * Sets up one CardView. Its attr block is a CardInfoBinder, which copies task time, state, name,
 * icon and texts into the view, and its event block is a CardBindingAction, which wires the click.
 * Both keep this lambda to reach the item index.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSetupAction extends Lambda implements Function1 {
    public final CardItemSetup owner;

    @Override
    public Object invoke(Object obj) {
        CardView cardView = (CardView) obj;
        if (cardView == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        cardView.attr(new CardInfoBinder(this));
        cardView.event(new CardBindingAction(this));
        return Unit.INSTANCE;
    }

    public CardSetupAction(CardItemSetup owner) {
        super(1);
        this.owner = owner;
    }
}
