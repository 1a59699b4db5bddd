/*
 * Shared stateless image attribute block that takes the image out of normal flow. It pins a 41.5
 * by 162 image to the top-right corner of its parent and shows the tmes_hot_score_mask.png page
 * asset.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class HotScoreMask extends Lambda implements Function1 {
    public static final HotScoreMask INSTANCE = new HotScoreMask();

    public HotScoreMask() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ImageAttr builder = (ImageAttr) value;
        builder.positionAbsolute();
        builder.top(0.0f);
        builder.right(0.0f);
        builder.size(41.5f, 162.0f);
        builder.src(AssetUrl.Companion.ofPage("tmes_hot_score_mask.png"));
        return Unit.INSTANCE;
    }
}
