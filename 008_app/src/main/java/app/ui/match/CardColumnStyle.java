/*
 * Styles a fixed card div that is 133 wide and 58 high, has 5 units of margin above and below, a
 * faint translucent fill and children stacked in a column. It holds no state, so the one INSTANCE
 * is reused for every card.
 */
package app.ui.match;

import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class CardColumnStyle extends Lambda implements Function1 {
    public static final CardColumnStyle INSTANCE = new CardColumnStyle();

    public CardColumnStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.marginTop(5.0f);
            divAttr.marginBottom(5.0f);
            divAttr.size(133.0f, 58.0f);
            // The Color takes a base value plus an alpha of 0.06, which leaves the fill nearly
            // transparent.
            divAttr.backgroundColor(new Color(16777215L, 0.06f));
            divAttr.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw here.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
