/*
 * Sizes an icon and loads it from a page asset. The path is resolved against the page key of the
 * bridge the image belongs to, so the same asset name works for whichever page hosts it.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A 10 by 10 rating icon loaded from the rule-rating asset, with a left margin of 4.5.
 */
public final class RatingIconStyler extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    public static final RatingIconStyler INSTANCE = new RatingIconStyler();

    @Override
    public Unit invoke(ImageAttr image) {
        if (image == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        image.size(10.0f, 10.0f);
        // The lookup needs the image to be attached to a bridge that has page data, and the path
        // is resolved each time the block runs.
        image.src(AssetPath.Companion.ofPage("tmes_rule_rating.png").resolvePage(image.getBridge().pageData.pageKey));
        image.marginLeft(4.5f);
        return Unit.INSTANCE;
    }

    public RatingIconStyler() {
        super(1);
    }
}
