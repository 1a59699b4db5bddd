/*
 * Styles the text shown when there is no settlement data: size 10, an opaque gray ARGB color and
 * an 84 right margin, with a fixed string.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class SettlementEmptyStyler extends Lambda implements Function1 {
    public static final SettlementEmptyStyler INSTANCE = new SettlementEmptyStyler();

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver != null) {
            receiver.marginRight(84.0f);
            receiver.fontSize(10.0f);
            // The top byte of this ARGB value is FF, so the text is drawn opaque with no separate
            // alpha.
            receiver.color(new Color(4288719287L));
            receiver.text("\u7ed3\u7b97\u6570\u636e\u6682\u672a\u4ea7\u751f");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public SettlementEmptyStyler() {
        super(1);
    }
}
