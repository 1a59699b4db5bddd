/*
 * Styles a small 53 by 5 decorative image, stretched to fill that box, with a fixed
 * team-decoration image.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankDecorationStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankDecorationStyle instance = new RankDecorationStyle();

    public RankDecorationStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.size(53.0f, 5.0f);
            receiver.resizeStretch();
            ImageAttr result = receiver.src("https://assets.example/cdn/archive/folder/gift/CurrentCheerRank/TeamDecoration_R.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
