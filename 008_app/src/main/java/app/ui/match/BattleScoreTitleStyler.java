/*
 * Styles a text attribute as a centered label 43 wide at font size 8, in half-transparent white,
 * with a fixed string.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class BattleScoreTitleStyler extends Lambda implements Function1 {
    public static final BattleScoreTitleStyler INSTANCE = new BattleScoreTitleStyler();

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver != null) {
            receiver.width(43.0f);
            receiver.textAlignCenter();
            receiver.fontSize(8.0f);
            // 16777215 is 0xFFFFFF, so the text is white, and the second argument draws it at 50%
            // alpha.
            receiver.color(new Color(16777215L, 0.5f));
            receiver.text("\u6218\u6597\u8bc4\u5206");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public BattleScoreTitleStyler() {
        super(1);
    }
}
