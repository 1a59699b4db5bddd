package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The row's bar: as long as its number of ratings.
 */
public final class RatingPanelBarStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public final RatingPanelBuilder owner;

    public RatingPanelBarStyle(RatingPanelBuilder builder) {
        super(1);
        this.owner = builder;
    }

    @Override
    public Unit invoke(DivAttr attr) {
        attr.height(3.0f);
        // The width is the proportion used directly as a length, so a proportion of 40 draws a bar
        // 40 wide.
        attr.width(RatingScreen.attrOf(owner.owner.this$0).getProportion());
        attr.backgroundColor(new Color(4294962519L));
        return Unit.INSTANCE;
    }
}
