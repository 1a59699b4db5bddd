/*
 * Text-view step with no state of its own. It gives the text view the LoadingPanelStyle
 * attributes, so the view shows that style's fixed message. ListStyleSetup uses it; null input
 * throws.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultBoxSetup extends Lambda implements Function1 {
    public static final DefaultBoxSetup INSTANCE = new DefaultBoxSetup();

    public DefaultBoxSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextView rankHostSlot = (TextView) obj;
        if (rankHostSlot != null) {
            rankHostSlot.attr(LoadingPanelStyle.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
