/*
 * Gives a row div its background layer by applying StripedRowStyle, which reads the row index
 * through this instance's owner to decide whether to tint it. No children are added here.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class DividerSection extends Lambda implements Function1 {
    public final ScoreListRenderer owner;

    public DividerSection(ScoreListRenderer scoreListRenderer) {
        super(1);
        this.owner = scoreListRenderer;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            // A new StripedRowStyle is built on each call because it needs this instance to reach
            // the ScoreListRenderer row.
            divView.attr(new StripedRowStyle(this));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
