/*
 * Styles a centred "K/D" header that is 50 wide, uses font size 8 and is drawn in a
 * half-transparent colour. KdLabelSmall differs only in width, and KdaHeader differs only in its
 * text. It keeps no state, so the single INSTANCE is shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class KdLabel extends Lambda implements Function1 {
    public static final KdLabel INSTANCE = new KdLabel();

    public KdLabel() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.width(50.0f);
            textAttr.textAlignCenter();
            textAttr.fontSize(8.0f);
            // An alpha of 0.5 halves the opacity of the base colour.
            textAttr.color(new Color(16777215L, 0.5f));
            textAttr.text("K/D");
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
