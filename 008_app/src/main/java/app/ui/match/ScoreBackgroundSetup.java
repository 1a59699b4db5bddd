/*
 * Makes an image act as a background: absolute with zero offsets on every side, stretched to fit,
 * sized 410 by 195, and loaded from the page asset tmes_score_bg.png. INSTANCE is stateless and
 * shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreBackgroundSetup extends Lambda implements Function1 {
    public static final ScoreBackgroundSetup INSTANCE = new ScoreBackgroundSetup();

    public ScoreBackgroundSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr != null) {
            attr.positionAbsolute();
            attr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            // Stretch resizing lets the image be drawn at 410 by 195 whatever its own proportions.
            attr.resizeStretch();
            attr.size(410.0f, 195.0f);
            attr.src(AssetUrl.Companion.ofPage("tmes_score_bg.png"));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
