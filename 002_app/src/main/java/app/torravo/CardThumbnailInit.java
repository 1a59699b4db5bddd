/*
 * Sets up a thumbnail image for ListViewState. The CardView is reached through a TorraVoView four
 * owners up. The image gets the values 72 and 75 and a source made of the view's resource base
 * followed by "mainpage/card.png", wrapped by imageSrc. Unlike CardImageInit, it passes no 1.5
 * value.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardThumbnailInit extends Lambda implements Function1 {
    public final ListViewState owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e imageAttr = (c.b.a.a.m.e) obj;
        if (imageAttr == null) {
            Intrinsics.a("");
            throw null;
        }
        imageAttr.a(72.0f, 75.0f);
        TorraVoView cardView = (TorraVoView) this.owner.owner.owner.owner.holder.element;
        StringBuilder sb = new StringBuilder();
        TorraVoView cardView2 = (TorraVoView) this.owner.owner.owner.owner.holder.element;
        CardViewAttr attr = cardView2 != null ? TorraVoView.getAttrOf(cardView2) : null;
        String resourceBase = attr != null ? attr.getResourceBase() : null;
        c.b.a.a.a.i.a(imageAttr, cardView.imageSrc(sb.append(resourceBase).append("mainpage/card.png").toString()), false, 2, null);
        return Unit.INSTANCE;
    }

    public CardThumbnailInit(ListViewState j) {
        super(1);
        this.owner = j;
    }
}
