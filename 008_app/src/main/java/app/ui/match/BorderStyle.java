/*
 * Turns a div into a styled container holding two bold text children, one built for
 * StateAction.FIRST and one for StateAction.SECOND. It keeps no state, so the single INSTANCE
 * serves every call.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.StateAction;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class BorderStyle extends Lambda implements Function1 {
    public static final BorderStyle INSTANCE = new BorderStyle();

    public BorderStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ColumnStyleBuilder.INSTANCE);
            // Children are appended in call order, so the FIRST child comes before the SECOND.
            divView.addChild(new BoldTextFactory(), StateAction.FIRST);
            divView.addChild(new BoldTextFactory(), StateAction.SECOND);
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws before the throw null is reached.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
