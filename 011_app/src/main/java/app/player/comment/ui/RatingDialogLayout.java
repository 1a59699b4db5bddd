package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import flexbox.layout.FlexDirection;
import ui.views.DivAttr;

/**
 * Shared stateless style that only lays children out in a column.
 */
public final class RatingDialogLayout extends Lambda implements Function1<DivAttr, Unit> {
    public static final RatingDialogLayout INSTANCE = new RatingDialogLayout();

    public RatingDialogLayout() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        attr.flexDirection(FlexDirection.COLUMN);
        return Unit.INSTANCE;
    }
}
