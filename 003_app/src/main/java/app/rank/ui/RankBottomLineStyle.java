/*
 * Styles an image as a thin separator line: half a unit tall, one unit below the element before
 * it, stretched to fill its box, and loading a fixed bottom-line image.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankBottomLineStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so a single shared instance is reused.
     */
    public static final RankBottomLineStyle instance = new RankBottomLineStyle();

    public RankBottomLineStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.height(0.5f);
            receiver.marginTop(1.0f);
            receiver.resizeStretch();
            ImageAttr result = receiver.src("https://assets.example/cdn/archive/folder/gift/CurrentCheerRank/ListBottomLine.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
