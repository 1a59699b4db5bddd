/*
 * Stacks a div's children vertically and sets nothing else. The INSTANCE holds no state, so it is
 * shared.
 */
package app.player.comment.ui;

import app.flex.callback.FlexDirection;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingDialogLayout extends Lambda<Unit> implements Function1<DivAttr, Unit> {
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
