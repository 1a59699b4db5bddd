/*
 * Gives a DivAttr a fixed card look: a 12 top margin, a 72 by 72 square, a fixed background color
 * and a column flex direction so its children stack top to bottom. One stateless shared INSTANCE
 * serves every use.
 */
package app.ui.exit;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardTextStyle extends Lambda implements Function1 {
    public static final CardTextStyle INSTANCE;

    public CardTextStyle() {
        super(1);
    }

    static {
        CardTextStyle cardTextStyle = new CardTextStyle();
        INSTANCE = cardTextStyle;
    }

    @Override
    public Object invoke(Object object) {
        DivAttr $receiver = (DivAttr) object;
        if ($receiver != null) {
            $receiver.marginTop(12.0f);
            $receiver.size(72.0f, 72.0f);
            // The tint is a packed long literal wrapped in Kuikly's Color; ExitHeaderRows uses the
            // same literal for its text color, so changing one may call for changing the other.
            $receiver.backgroundColor(new Color(4294962519L));
            $receiver.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
