/*
 * Applies RankBackgroundStyle to an image view, so it becomes a full-size background pinned to
 * every edge of its parent. RankContentBuilder adds this image before its other children.
 */
package app.rank.ui;

import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankRowStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankRowStyle instance = new RankRowStyle();

    public RankRowStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerNode scope = (ImageView) obj;
        // A null view goes to Kotlin's null-parameter check, which throws.
        if (scope != null) {
            scope.attr(RankBackgroundStyle.instance);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
