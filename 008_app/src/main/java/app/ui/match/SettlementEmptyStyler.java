package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

/**
 * Shared builder lambda for the placeholder text shown before settlement data exists, with fixed
 * offset, size and packed ARGB color.
 */
public final class SettlementEmptyStyler extends Lambda implements Function1 {
    public static final SettlementEmptyStyler INSTANCE = new SettlementEmptyStyler();

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver$0 = (TextAttr) obj;
        if (receiver$0 != null) {
            receiver$0.marginRight(84.0f);
            receiver$0.fontSize(10.0f);
            receiver$0.color(new Color(4288719287L));
            receiver$0.text("\u7ed3\u7b97\u6570\u636e\u6682\u672a\u4ea7\u751f");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public SettlementEmptyStyler() {
        super(1);
    }
}
