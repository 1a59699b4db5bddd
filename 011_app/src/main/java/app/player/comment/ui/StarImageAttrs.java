/*
 * Styles one star image from the RatingSubmitScreen state. Margins and size come from that state,
 * and the image is the light, yellow or dark asset depending on the rate number and this star's
 * index.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StarImageAttrs extends Lambda implements Function1 {
    public final StarImageView owner;

    public StarImageAttrs(StarImageView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        ImageAttr attr = (ImageAttr) o;
        if (attr != null) {
            attr.marginLeft(RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).starSpacing);
            attr.marginRight(RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).starSpacing);
            attr.marginBottom(RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).starOffset);
            attr.size(RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).getStarSize(), RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).getStarSize());
            // When lightWhenEmpty is set and the rate number is zero or less, each star shows the
            // page asset tmes_star_light.png instead of a common star asset.
            if (RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).lightWhenEmpty && RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).getRateNum() <= 0) {
                attr.src(AssetPath.Companion.ofPage("tmes_star_light.png").resolvePage(attr.getBridge().pageData.pageKey));
            } else {
                AssetPath.Companion imageUris = AssetPath.Companion;
                // Example: with rate number 6, stars at index 0, 1 and 2 need 2, 4 and 6 and turn
                // yellow, while index 3 needs 8 and stays dark.
                RatingStarBinder block = this.owner.owner;
                // every star stands for two score points
                attr.src(
                        imageUris.ofCommon((block.starIndex + 1) * 2 <= RatingSubmitScreen.stateOf(block.owner.this$0).getRateNum() ? "tmes_star_yellow.png" : "tmes_star_dark.png")
                                .resolvePage(attr.getBridge().pageData.pageKey));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
