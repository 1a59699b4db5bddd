/*
 * Attribute block for a scroller that lays its children out top to bottom. It offsets the scroller
 * from the sides by 8 on the left and 7.5 on the right.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.ScrollerAttr;

/**
 * Stateless column config with a fixed 334 by 113 size and `showScrollerIndicator(false)` applied.
 */
public final class ChartSizeStyle extends Lambda implements Function1 {
    public static final ChartSizeStyle INSTANCE = new ChartSizeStyle();

    public ChartSizeStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ScrollerAttr builder = (ScrollerAttr) value;
        builder.marginRight(7.5f);
        builder.marginLeft(8.0f);
        // With its margins, the scroller takes 334 + 8 + 7.5 = 349.5 units across its parent;
        // changing either margin changes that total.
        builder.size(334.0f, 113.0f);
        builder.showScrollerIndicator(false);
        builder.flexDirection(FlexDirection.COLUMN);
        return Unit.INSTANCE;
    }
}
