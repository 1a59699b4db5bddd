package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

/**
 * Slider label that is 21.5 wide. Its other dimension is taken from items at index, so index must
 * be inside the list bounds.
 */
public final class SliderConfigurer extends Lambda implements Function1 {
    public final ChartTextRow host;

    public SliderConfigurer(ChartTextRow host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.width(21.5f);
        ChartTextRow row = this.host;
        receiver.marginTop(((Number) row.items.get(row.index)).floatValue());
        receiver.textAlignCenter();
        receiver.fontSize(9.0f);
        // A fixed RGB value at 70 percent alpha.
        receiver.color(new Color(9872051L, 0.7f));
        receiver.text(this.host.text);
        return Unit.INSTANCE;
    }
}
