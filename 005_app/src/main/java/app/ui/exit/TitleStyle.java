/*
 * Styles the title strip as a 375 by 147.5 row with a 13 top margin, which lays its children out
 * side by side.
 */
package app.ui.exit;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The single stateless INSTANCE is made once in the static block.
 */
public final class TitleStyle extends Lambda implements Function1 {
    public static final TitleStyle INSTANCE;

    public TitleStyle() {
        super(1);
    }

    static {
        TitleStyle titleStyle = new TitleStyle();
        INSTANCE = titleStyle;
    }

    @Override
    public Object invoke(Object object) {
        DivAttr $receiver = (DivAttr) object;
        if ($receiver != null) {
            $receiver.size(375.0f, 147.5f);
            $receiver.marginTop(13.0f);
            $receiver.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        // A null receiver leads to Kotlin's null parameter check, which throws.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
