/*
 * Lays out the close-rating image as an absolutely positioned 28 by 28 icon beside the panel's
 * top-left corner. Its source is a page asset resolved against the current page key.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingCloseButton extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    public static final RatingCloseButton INSTANCE = new RatingCloseButton();

    public RatingCloseButton() {
        super(1);
    }

    @Override
    public Unit invoke(ImageAttr attr) {
        attr.positionAbsolute();
        attr.size(28.0f, 28.0f);
        // Sits 4 above the panel's top margin, so the icon overlaps the panel edge.
        attr.top(RatingInfoParser.topMargin - 4.0f);
        // The right edge ends 3 left of the panel's left margin: left = leftMargin - 28 - 3, so a
        // leftMargin of 40 gives 9.
        attr.left((RatingInfoParser.leftMargin - 28.0f) - 3.0f);
        attr.src(AssetPath.Companion.ofPage("tmes_close_rating.png").resolvePage(attr.getBridge().pageData.pageKey));
        return Unit.INSTANCE;
    }
}
