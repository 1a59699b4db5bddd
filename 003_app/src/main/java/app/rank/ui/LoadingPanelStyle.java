/*
 * Stateless text style: a 10-unit font, a 10-unit top margin, a fixed colour and a fixed message
 * string, so the text never changes with data. DefaultBoxSetup applies it, and it ends up in the
 * subtree ListItemSetup builds. A null attribute object throws.
 */
package app.rank.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingPanelStyle extends Lambda implements Function1 {
    public static final LoadingPanelStyle INSTANCE = new LoadingPanelStyle();

    public LoadingPanelStyle() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.fontSize(10.0f);
            textAttr.marginTop(10.0f);
            textAttr.color(new Color(4286613906L));
            textAttr.text("\u699c\u5355\u62c9\u53d6\u4e2d\uff0c\u8bf7\u7a0d\u540e…");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
