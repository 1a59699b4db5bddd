/*
 * Styles a ComposeAttr as an absolutely positioned 27 by 28 box, shifted 5 right and 9 up from its
 * container's origin. The lambda holds no state, so the single INSTANCE made in the static block
 * serves every caller.
 */
package app.ui.exit;

import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ViewBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrowStyle extends Lambda implements Function1 {
    public static final ArrowStyle INSTANCE;

    public ArrowStyle() {
        super(1);
    }

    static {
        ArrowStyle arrowStyle = new ArrowStyle();
        INSTANCE = arrowStyle;
    }

    @Override
    public Object invoke(Object object) {
        ViewBase $receiver = (ComposeAttr) object;
        // A null receiver skips all styling and goes to Kotlin's parameter null check, which
        // throws, so Unit comes back only for a real receiver.
        if ($receiver != null) {
            $receiver.positionAbsolute();
            $receiver.size(27.0f, 28.0f);
            $receiver.left(5.0f);
            $receiver.top(-9.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
