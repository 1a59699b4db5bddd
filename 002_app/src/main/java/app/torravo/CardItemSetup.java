package app.torravo;

import com.tencent.kuikly.core.base.ViewContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the card (CardView) of the task at index.
 */
public final class CardItemSetup extends Lambda implements Function1 {
    public final CardLoop owner;
    public final int index;

    public CardItemSetup(CardLoop owner, int index) {
        super(1);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke(Object obj) {
        ((ViewContainer<?, ?>) obj).addChild(new CardView(), new CardSetupAction(this));
        return Unit.INSTANCE;
    }
}
