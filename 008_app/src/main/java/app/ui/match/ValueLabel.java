/*
 * Styles a small value text at font size 9 in a fixed colour. It shows the value of the item
 * reached four owner steps up from RoundDetailStyler, and reads that value on each invoke.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ValueLabel extends Lambda implements Function1 {
    public final RoundDetailStyler owner;

    @Override
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.fontSize(9.0f);
            textAttr.color(new Color(4288062131L));
            // The value is converted with String.valueOf and no further formatting is applied.
            textAttr.text(String.valueOf(this.owner.owner.owner.owner.item.value));
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ValueLabel(RoundDetailStyler roundDetailStyler) {
        super(1);
        this.owner = roundDetailStyler;
    }
}
