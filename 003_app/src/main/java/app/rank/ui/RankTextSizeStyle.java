/*
 * Sets a div's width to 55 units, the same width RankFlexLayout gives its row, and changes nothing
 * else.
 */
package app.rank.ui;

import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankTextSizeStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankTextSizeStyle instance = new RankTextSizeStyle();

    public RankTextSizeStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase receiver = (DivAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.width(55.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
