/*
 * Lays out the card's image attribute and picks its source by card type. After layout calls with 0
 * and 0.5 values, it reads the card type and resource base from the CardView's attr three owners
 * up. CardView.cardImagePath turns them into a path, which imageSrc wraps before it goes to the
 * helper.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardStyleInit extends Lambda implements Function1 {
    public final CardRootInit owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e imageAttr = (c.b.a.a.m.e) obj;
        if (imageAttr == null) {
            Intrinsics.a("");
            throw null;
        }
        imageAttr.h();
        imageAttr.i(0.0f);
        imageAttr.a(0.0f);
        imageAttr.h(0.5f);
        imageAttr.c(0.5f);
        imageAttr.j();
        CardView cardView = (CardView) this.owner.owner.owner.holder.element;
        CardViewAttr attr = cardView != null ? CardView.getAttrOf(cardView) : null;
        // The card type and resource base stay null when the view or its attr is missing, and they
        // are passed to cardImagePath as they are.
        Integer cardType = attr != null ? attr.getCardType() : null;
        CardView cardView2 = (CardView) this.owner.owner.owner.holder.element;
        CardViewAttr attr2 = cardView2 != null ? CardView.getAttrOf(cardView2) : null;
        String resourceBase = attr2 != null ? attr2.getResourceBase() : null;
        c.b.a.a.a.i.a(imageAttr, cardView.imageSrc(CardView.cardImagePath(cardView, cardType, resourceBase)), false, 2, null);
        return Unit.INSTANCE;
    }

    public CardStyleInit(CardRootInit o1) {
        super(1);
        this.owner = o1;
    }
}
