package app.ui.match;

import app.core.Color;
import app.widget.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * "K/D" header at the standard 50-unit width.
 */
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
            textAttr.color(new Color(16777215L, 0.5f));
            textAttr.text("K/D");
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
