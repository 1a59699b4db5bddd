/*
 * Styles a small grey note. It tells the user that demolition and control modes produce their
 * settlement data only after all rounds end, so results may arrive late. It holds no state, so one
 * INSTANCE serves each use.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ExplosionModeNote extends Lambda implements Function1 {
    public static final ExplosionModeNote INSTANCE = new ExplosionModeNote();

    public ExplosionModeNote() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            // The 7.5 top margin separates the note from the content above it.
            textAttr.marginTop(7.5f);
            textAttr.fontSize(9.0f);
            textAttr.color(new Color(4283785332L));
            textAttr.text("爆破、控制模式在所有回合结束后产生结算数据，可能存在延迟");
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
