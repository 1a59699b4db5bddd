/*
 * Sets up the card image's attributes: it passes the values 72 and 75 and a 1.5 value, then sets a
 * source made of the owning CardView's resource base plus "mainpage/card.png". The CardView is
 * read from the holder element three owners up, through CardRootBuilder and CardContainerBuilder.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardImageInit extends Lambda implements Function1 {
    public final CardRootBuilder owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e imageAttr = (c.b.a.a.m.e) obj;
        if (imageAttr == null) {
            Intrinsics.a("");
            throw null;
        }
        imageAttr.a(72.0f, 75.0f);
        imageAttr.g(1.5f);
        CardView cardView = (CardView) this.owner.owner.owner.holder.element;
        StringBuilder sb = new StringBuilder();
        CardView cardView2 = (CardView) this.owner.owner.owner.holder.element;
        CardViewAttr attr = cardView2 != null ? CardView.getAttrOf(cardView2) : null;
        String resourceBase = attr != null ? attr.getResourceBase() : null;
        // The image source from imageSrc goes to the helper with the trailing arguments false, 2
        // and null, passed as they are.
        c.b.a.a.a.i.a(imageAttr, cardView.imageSrc(sb.append(resourceBase).append("mainpage/card.png").toString()), false, 2, null);
        return Unit.INSTANCE;
    }

    public CardImageInit(CardRootBuilder g) {
        super(1);
        this.owner = g;
    }
}
