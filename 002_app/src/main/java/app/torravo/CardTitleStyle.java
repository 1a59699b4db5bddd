/*
 * Lays out a card's title row: the layout values 15 and 57, a ROW direction and CENTER alignment,
 * then a background that CardView.cardBackground picks from the card type of the CardView three
 * owners up.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardTitleStyle extends Lambda implements Function1 {
    public final ScoreState owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.a layout = (c.b.a.a.m.a) obj;
        Integer cardType = null;
        if (layout == null) {
            Intrinsics.a("");
            throw null;
        }
        layout.h();
        layout.b(15.0f);
        layout.g(57.0f);
        layout.a(c.b.a.a.f.b.ROW);
        layout.a(c.b.a.a.f.a.CENTER);
        CardView cardView = (CardView) this.owner.owner.owner.holder.element;
        if (cardView != null) {
            CardViewAttr attr = CardView.getAttrOf(cardView);
            if (attr != null) {
                cardType = attr.getCardType();
            }
        }
        // The card type stays null unless both the view and its attr exist, and it is unboxed to
        // an int for cardBackground.
        layout.a(CardView.cardBackground(cardView, cardType.intValue()));
        return Unit.INSTANCE;
    }

    public CardTitleStyle(ScoreState o1) {
        super(1);
        this.owner = o1;
    }
}
