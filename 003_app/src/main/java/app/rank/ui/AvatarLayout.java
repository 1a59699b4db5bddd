/*
 * Shared style block for a flex container. Its children are laid out in a row and pushed to both
 * ends, with rounded corners and equal padding on the left and right. A non-null attribute object
 * is changed in place and Unit is returned; a null one throws.
 */
package app.rank.ui;

import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarLayout extends Lambda implements Function1 {
    /**
     * Single shared instance. The lambda keeps no state, so every caller can pass the same object.
     */
    public static final AvatarLayout INSTANCE = new AvatarLayout();

    public AvatarLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr containerAttr = (DivAttr) obj;
        if (containerAttr != null) {
            containerAttr.borderRadius(4.0f);
            containerAttr.paddingLeft(44.0f);
            containerAttr.paddingRight(44.0f);
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.justifyContent(Justify.SPACE_BETWEEN);
            return Unit.INSTANCE;
        }
        // A null argument never returns normally: checkNotNullParameter is handed null, and the
        // throw statement after it stops the method from going on.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
