/*
 * Positions a container absolutely as a vertical column. It is inset from its parent by
 * RatingInfoParser's margins, with topMargin used for both top and bottom, and gets fixed inner
 * padding.
 */
package app.player.comment.ui;

import app.flex.callback.FlexDirection;

import com.tencent.kuikly.core.base.ViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingColumnLayout extends Lambda<Unit> implements Function1<ViewBase, Unit> {
    public static final RatingColumnLayout INSTANCE = new RatingColumnLayout();

    public RatingColumnLayout() {
        super(1);
    }

    @Override
    public Unit invoke(ViewBase attr) {
        attr.positionAbsolute();
        attr.flexDirection(FlexDirection.COLUMN);
        attr.top(RatingInfoParser.topMargin);
        // Bottom reuses topMargin, so the column is inset by the same amount at the top and the
        // bottom.
        attr.bottom(RatingInfoParser.topMargin);
        attr.right(RatingInfoParser.rightMargin);
        attr.left(RatingInfoParser.leftMargin);
        // Inner padding of 8, 14, 17 and 14, in the parameter order the padding call takes.
        attr.padding(8.0f, 14.0f, 17.0f, 14.0f);
        return Unit.INSTANCE;
    }
}
