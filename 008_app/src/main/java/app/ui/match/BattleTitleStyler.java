/*
 * Styles a text attribute as a centered label 34 wide at font size 8, in half-transparent white,
 * with a fixed string.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class BattleTitleStyler extends Lambda implements Function1 {
    public static final BattleTitleStyler INSTANCE = new BattleTitleStyler();

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver != null) {
            // Only this width differs from BattleScoreTitleStyler; the font, color and text are
            // the same.
            receiver.width(34.0f);
            receiver.textAlignCenter();
            receiver.fontSize(8.0f);
            receiver.color(new Color(16777215L, 0.5f));
            receiver.text("\u6218\u6597\u8bc4\u5206");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public BattleTitleStyler() {
        super(1);
    }
}
