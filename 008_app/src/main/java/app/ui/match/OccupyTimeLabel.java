/*
 * Styles a centred "occupation time" header that is 40 wide, uses font size 8 and is drawn in a
 * half-transparent colour. Apart from width and text it matches the K/D headers. It keeps no
 * state, so the single INSTANCE is shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class OccupyTimeLabel extends Lambda implements Function1 {
    public static final OccupyTimeLabel INSTANCE = new OccupyTimeLabel();

    public OccupyTimeLabel() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.width(40.0f);
            textAttr.textAlignCenter();
            textAttr.fontSize(8.0f);
            // An alpha of 0.5 halves the base colour's opacity, the same as the other header
            // labels.
            textAttr.color(new Color(16777215L, 0.5f));
            textAttr.text("占点时长");
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
