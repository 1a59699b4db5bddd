/*
 * Styles a 16 by 13 image centred across its parent's cross axis. The image is loaded from the
 * page asset tmes_score_vs.png through AssetUrl.Companion.ofPage. It holds no state, so one
 * INSTANCE is shared.
 */
package app.ui.match;

import app.flex.callback.Align;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreVsBanner extends Lambda implements Function1 {
    public static final ScoreVsBanner INSTANCE = new ScoreVsBanner();

    public ScoreVsBanner() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            // The negative top margin pulls the image 1.5 units up, into the space of whatever
            // precedes it.
            imageAttr.marginTop(-1.5f);
            imageAttr.alignSelf(Align.CENTER);
            imageAttr.size(16.0f, 13.0f);
            imageAttr.src(AssetUrl.Companion.ofPage("tmes_score_vs.png"));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
