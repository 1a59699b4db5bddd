/*
 * Text attribute block for a chart axis label. It centres the label on the cross axis, uses a
 * 9-size font with a fixed colour, and shows the name of the INSTANCE object reached through three
 * owner levels. That object's index decides the label's offset.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class PickConfigurer extends Lambda implements Function1 {
    public final ChartAxisBinder owner;

    public PickConfigurer(ChartAxisBinder chartAxisBinder) {
        super(1);
        this.owner = chartAxisBinder;
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver != null) {
            // Every label except index 0 is pulled 10 units left; only the first keeps its natural
            // position.
            if (this.owner.owner.owner.INSTANCE.index != 0) {
                receiver.marginLeft(-10.0f);
            }
            receiver.alignSelf(Align.CENTER);
            receiver.fontSize(9.0f);
            receiver.color(new Color(9872051L, 0.6f));
            // The text is read when the block runs, so it shows the name held at that moment.
            receiver.text(this.owner.owner.owner.INSTANCE.name);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
