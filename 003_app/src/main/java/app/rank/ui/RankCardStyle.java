/*
 * Places a card div 89 units below the element before it and centres its children on both axes.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankCardStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one instance is shared.
     */
    public static final RankCardStyle instance = new RankCardStyle();

    public RankCardStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        // A null receiver reaches Kotlin's null check, which throws.
        if (receiver != null) {
            receiver.marginTop(89.0f);
            receiver.allCenter();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
