package app.ui.match;

import app.core.Color;
import app.layout2.FlexDirection;
import app.widget.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Card of 133 by 58 units with its children stacked vertically on a faint white background.
 */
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
            // White at 6% alpha gives the card a subtle lift over the dark panel.
            divAttr.backgroundColor(new Color(16777215L, 0.06f));
            divAttr.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
