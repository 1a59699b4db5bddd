/*
 * Styles the rating prompt text with a 6-unit top margin, font size 8, a color at alpha 0.3 and
 * the fixed text 点击为选手评个分.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;
import kotlin.Unit;

public final class TipTextStyler extends Lambda implements Function1 {
    public static final TipTextStyler INSTANCE = new TipTextStyler();

    public TipTextStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr text = (TextAttr) obj;
        if (text != null) {
            text.marginTop(6.0f);
            text.fontSize(8.0f);
            text.color(new Color(0xffffffL, 0.3f));
            text.text("点击为选手评个分");
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
