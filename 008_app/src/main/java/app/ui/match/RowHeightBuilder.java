/*
 * Styles a row 52 units high whose children run horizontally; this builder sets no width. One
 * stateless INSTANCE is shared by all callers.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowHeightBuilder extends Lambda implements Function1 {

    public static final RowHeightBuilder INSTANCE = new RowHeightBuilder();

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.height(52.0f);
        attr.flexDirection(FlexDirection.ROW);
        return Unit.INSTANCE;
    }

    public RowHeightBuilder() {
        super(1);
    }
}
