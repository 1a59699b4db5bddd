/*
 * Styles a DivAttr as a fixed 150 by 25 button centered on the cross axis; the one shared INSTANCE
 * is reused wherever this style is applied.
 */
package app.ui.exit;

import app.flex.callback.Align;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonSizeStyle extends Lambda implements Function1 {
    public static final ButtonSizeStyle INSTANCE = new ButtonSizeStyle();

    public ButtonSizeStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        if (containerScope != null) {
            // The negative top margin pulls the button up by 11 units, so it overlaps the bottom
            // of the element before it.
            containerScope.marginTop(-11.0f);
            containerScope.size(150.0f, 25.0f);
            containerScope.alignSelf(Align.CENTER);
            return Unit.INSTANCE;
        }
        // Reached only for a null scope; checkNotNullParameter throws here, so the throw after it
        // is never reached.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
