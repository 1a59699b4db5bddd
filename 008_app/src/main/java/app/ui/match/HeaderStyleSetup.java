/*
 * Sets a header div to a fixed 199 by 33 size with its children in a centred row; the shared
 * INSTANCE carries no state.
 */
package app.ui.match;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class HeaderStyleSetup extends Lambda implements Function1 {
    public static final HeaderStyleSetup INSTANCE = new HeaderStyleSetup();

    public HeaderStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        // Null input is rejected with a NullPointerException naming receiver$0; a non-DivAttr
        // input fails the cast first.
        if (attr != null) {
            attr.size(199.0f, 33.0f);
            attr.flexDirection(FlexDirection.ROW);
            attr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
