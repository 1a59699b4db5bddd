/*
 * Places a view absolutely within its parent, with offsets 0, 0, 20.5 and 0 in the argument order
 * absolutePosition takes; INSTANCE is stateless and shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewBase;

public final class LayoutPaddingSetup extends Lambda implements Function1 {
    public static final LayoutPaddingSetup INSTANCE = new LayoutPaddingSetup();

    public LayoutPaddingSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewBase attr = (ViewBase) obj;
        if (attr != null) {
            // positionAbsolute takes the view out of flow layout, which the offsets set next rely
            // on.
            attr.positionAbsolute();
            attr.absolutePosition(0.0f, 0.0f, 20.5f, 0.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
