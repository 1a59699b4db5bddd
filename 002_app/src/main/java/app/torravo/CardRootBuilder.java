/*
 * Gives a CardContainerBuilder child a CardImageInit block, after rejecting a null argument; that
 * block sets the card image's size and its "mainpage/card.png" source from the owner chain.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardRootBuilder extends Lambda implements Function1 {
    public final CardContainerBuilder owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.o imageView = (c.b.a.a.m.g) obj;
        if (imageView == null) {
            Intrinsics.a("");
            throw null;
        }
        imageView.b(new CardImageInit(this));
        return Unit.INSTANCE;
    }

    public CardRootBuilder(CardContainerBuilder o1) {
        super(1);
        this.owner = o1;
    }
}
