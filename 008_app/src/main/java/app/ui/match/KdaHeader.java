/*
 * Styles a centred "K/D/A" header that is 50 wide, uses font size 8 and is drawn in a
 * half-transparent colour. Only the text differs from KdLabel. The single stateless INSTANCE is
 * shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class KdaHeader extends Lambda implements Function1 {
    public static final KdaHeader INSTANCE = new KdaHeader();

    public KdaHeader() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.width(50.0f);
            textAttr.textAlignCenter();
            textAttr.fontSize(8.0f);
            textAttr.color(new Color(16777215L, 0.5f));
            // The header adds the /A column name but keeps the 50 width used by KdLabel.
            textAttr.text("K/D/A");
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
