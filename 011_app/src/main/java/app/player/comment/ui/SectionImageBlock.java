package app.player.comment.ui;

import com.tencent.kuikly.core.views.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rated player's avatar.
 */
public final class SectionImageBlock extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final ChartSeriesBlock owner;

    public SectionImageBlock(ChartSeriesBlock block) {
        super(1);
        this.owner = block;
    }

    @Override
    public Unit invoke(ImageView image) {
        image.attr(attr -> {
            // The avatar is a square of 49 by 49.
            attr.size(49.0f, 49.0f);
            // Five owner hops reach the page. The source is read inside attr, so the avatar
            // follows the page's player model.
            attr.src(PlayerRatingPage.getRatingInfo(owner.owner.owner.owner.owner.this$0).avatar);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
