/*
 * Adds a single image child, configured by IconSectionBuilder, to whatever container it is applied
 * to. It accepts any ViewContainer rather than one view type, and it keeps no state, so the one
 * INSTANCE is shared.
 */
package app.ui.match;

import com.tencent.kuikly.core.base.ViewContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ForwardingBlock extends Lambda implements Function1 {
    public static final ForwardingBlock INSTANCE = new ForwardingBlock();

    public ForwardingBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            // No attributes are set on the container itself; only the child is added.
            container.addChild(new ImageView(), IconSectionBuilder.INSTANCE);
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
