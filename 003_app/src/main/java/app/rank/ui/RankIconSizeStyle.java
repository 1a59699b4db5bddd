/*
 * Sets a div's height to 32 units and changes no other attribute.
 */
package app.rank.ui;

import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankIconSizeStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankIconSizeStyle instance = new RankIconSizeStyle();

    public RankIconSizeStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase receiver = (DivAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.height(32.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
