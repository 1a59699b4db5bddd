/*
 * Styles a text attribute through the shared INSTANCE: font size 10, one fixed color and a fixed
 * message.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class NoDataText extends Lambda implements Function1 {
    public static final NoDataText INSTANCE = new NoDataText();
    public NoDataText() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        TextAttr receiver = (TextAttr)arg;
        if (receiver != null) {
            receiver.fontSize(10.0f);
            // The color is one packed long value with no separate alpha argument, unlike the other
            // setups.
            receiver.color(new Color(4288719287L));
            receiver.text("\u6570\u636e\u6682\u672a\u4ea7\u751f");
            return Unit.INSTANCE;
        } else {
            // A null receiver throws through checkNotNullParameter.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
