package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rated player's name.
 */
public final class SectionViewBlock extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChartSeriesBlock owner;

    public SectionViewBlock(ChartSeriesBlock block) {
        super(1);
        this.owner = block;
    }

    @Override
    public Unit invoke(DivView view) {
        ViewDsl.text(view, text -> {
            text.attr(attr -> {
                attr.fontSize(12.0f);
                // Five owner hops reach the page. The name is read inside attr, so it follows the
                // page's player model when that is replaced.
                attr.text(PlayerRatingPage.getRatingInfo(owner.owner.owner.owner.owner.this$0).nickname);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
