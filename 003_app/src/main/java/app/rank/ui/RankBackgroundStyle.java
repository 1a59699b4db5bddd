/*
 * Makes an image fill its parent as a background. It pins the image absolutely to all four edges
 * of its parent, stretches it to fill, and loads a fixed list-background image. RankRowStyle
 * applies the shared instance of this style.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankBackgroundStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final RankBackgroundStyle instance = new RankBackgroundStyle();

    public RankBackgroundStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.positionAbsolute();
            receiver.top(0.0f);
            receiver.left(0.0f);
            receiver.right(0.0f);
            receiver.bottom(0.0f);
            receiver.resizeStretch();
            ImageAttr result = receiver.src("https://assets.example/cdn/archive/folder/gift/CurrentCheerRank/ListBackgroundCurrentRank.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
