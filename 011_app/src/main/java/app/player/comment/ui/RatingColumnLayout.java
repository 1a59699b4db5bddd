package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ContainerAttr;
import flexbox.layout.FlexDirection;

/**
 * Absolutely positioned column filling the area between the shared margins.
 */
public final class RatingColumnLayout extends Lambda implements Function1<ContainerAttr, Unit> {
    public static final RatingColumnLayout INSTANCE = new RatingColumnLayout();

    public RatingColumnLayout() {
        super(1);
    }

    @Override
    public Unit invoke(ContainerAttr attr) {
        attr.positionAbsolute();
        attr.flexDirection(FlexDirection.COLUMN);
        attr.top(ColumnStyle.verticalMargin);
        attr.bottom(ColumnStyle.verticalMargin);
        attr.right(ColumnStyle.rightMargin);
        attr.left(ColumnStyle.leftMargin());
        // Padding is given as top, right, bottom, left: 8, 14, 17, 14.
        attr.padding(8.0f, 14.0f, 17.0f, 14.0f);
        return Unit.INSTANCE;
    }
}
