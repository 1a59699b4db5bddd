/*
 * Stateless text style shared through INSTANCE: number font, size 9, left margin 4, a fixed colour
 * and a constant label text.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class LabelConfigurer extends Lambda implements Function1 {
    public static final LabelConfigurer INSTANCE = new LabelConfigurer();

    public LabelConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // The number font is applied before fontSize, so 9 is the last size set on these
        // attributes.
        LazyUtil.applyNumberFont(receiver);
        receiver.fontSize(9.0f);
        receiver.marginLeft(4.0f);
        receiver.color(new Color(4288062131L));
        // The label is a fixed literal, the same for every receiver.
        receiver.text("\u51fb\u8d25");
        return Unit.INSTANCE;
    }
}
