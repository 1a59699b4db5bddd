package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A row of the rating spread: stars, count and bar side by side.
 */
public final class RatingScreenStyle extends Lambda<Unit> implements Function1<ComposeAttr, Unit> {
    /**
     * It captures nothing, so one shared instance serves every row.
     */
    public static final RatingScreenStyle INSTANCE = new RatingScreenStyle();

    public RatingScreenStyle() {
        super(1);
    }

    @Override
    public Unit invoke(ComposeAttr attr) {
        attr.flexDirectionRow();
        // In a row the cross axis is vertical, so the stars, count and bar line up on their
        // middles.
        attr.alignItemsCenter();
        return Unit.INSTANCE;
    }
}
