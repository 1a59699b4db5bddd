package app.ui.match;

import app.platform.ui.core.dsl.BaseAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared absolute placement with 0 insets except 20.5 at the third position.
 */
public final class LayoutPaddingSetup extends Lambda implements Function1 {
    public static final LayoutPaddingSetup INSTANCE = new LayoutPaddingSetup();

    public LayoutPaddingSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BaseAttr attr = (BaseAttr) obj;
        if (attr != null) {
            // Absolute positioning takes the element out of flow, so the insets apply from the
            // parent edges.
            attr.absolutePosition();
            attr.position(0.0f, 0.0f, 20.5f, 0.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
