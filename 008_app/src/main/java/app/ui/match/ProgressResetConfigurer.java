package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.LayoutNode;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Sets flex to 1 on the receiver's node, then applies a black fill at 80 percent alpha.
 */
public final class ProgressResetConfigurer extends Lambda implements Function1 {
    public static final ProgressResetConfigurer INSTANCE = new ProgressResetConfigurer();

    public ProgressResetConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        LayoutNode yogaNode;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }

        // Without a node the flex step is skipped, but the colour is still applied.
        yogaNode = receiver.layoutNode;
        if (yogaNode != null) {
            float current = yogaNode.getFlexGrow();
            float flex = 1.0f;
            // NaN-aware comparison: the node is only updated and marked dirty when the value differs
            boolean equal;
            // Values within 1e-5 count as equal, and two NaN values also count as equal. Only a
            // real change writes the value and calls markDirty(), so an unchanged flex does not trigger
            // relayout.
            if (!Float.isNaN(current) && !Float.isNaN(flex)) {
                equal = Math.abs(flex - current) < 1.0E-5f;
            }
            else equal = Float.isNaN(current) && Float.isNaN(flex);
            if (!equal) {
                yogaNode.style.flexGrow = flex;
                yogaNode.markDirty();
            }
        }

        receiver.backgroundColor(new Color(0, 0, 0, 0.8f));
        receiver.allCenter();
        return Unit.INSTANCE;
    }
}
