/*
 * Styles the title area as a 516 by 258 column whose children are centered on the horizontal axis.
 */
package app.ui.exit;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so the single INSTANCE made at class load serves every use.
 */
public final class TitleLayoutStyle extends Lambda implements Function1 {
    public static final TitleLayoutStyle INSTANCE;

    public TitleLayoutStyle() {
        super(1);
    }

    static {
        TitleLayoutStyle titleLayoutStyle = new TitleLayoutStyle();
        INSTANCE = titleLayoutStyle;
    }

    @Override
    public Object invoke(Object object) {
        DivAttr $receiver = (DivAttr) object;
        if ($receiver != null) {
            $receiver.size(516.0f, 258.0f);
            $receiver.flexDirection(FlexDirection.COLUMN);
            $receiver.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        // A null receiver goes to Kotlin's parameter null check, which throws.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
