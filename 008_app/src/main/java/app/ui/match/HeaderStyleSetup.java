package app.ui.match;

import app.platform.ui.core.flex.FlexAlign;
import app.layout2.FlexDirection;
import app.platform.ui.core.view.BoxAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared header style: a 199 x 33 row with its children centered vertically.
 */
public final class HeaderStyleSetup extends Lambda implements Function1 {
    public static final HeaderStyleSetup INSTANCE = new HeaderStyleSetup();

    public HeaderStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BoxAttr attr = (BoxAttr) obj;
        if (attr != null) {
            // A fixed size keeps every header the same width whatever its contents.
            attr.size(199.0f, 33.0f);
            attr.flexDirection(FlexDirection.ROW);
            attr.alignItems(FlexAlign.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
