/*
 * Styles a small centered tile: the shared, stateless singleton sets a 29.5 by 21 size and a faint
 * background, and centers the content on any DivAttr it receives.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartBackgroundPainter extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ChartBackgroundPainter INSTANCE = new ChartBackgroundPainter();

    public ChartBackgroundPainter() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DivAttr receiver) {
        if (receiver != null) {
            receiver.size(29.5f, 21.0f);
            // The 0.07 second argument keeps the fill almost fully transparent.
            receiver.backgroundColor(new Color(16777215L, 0.07f));
            receiver.allCenter();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
