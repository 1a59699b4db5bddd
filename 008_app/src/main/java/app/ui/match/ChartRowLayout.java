/*
 * Sets up a horizontal scroller 294 units wide with no scroll indicator and no bounce; one
 * stateless singleton can serve every ScrollerAttr that needs this strip.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.ScrollerAttr;

public final class ChartRowLayout extends Lambda<Unit> implements Function1<ScrollerAttr, Unit> {
    public static final ChartRowLayout INSTANCE = new ChartRowLayout();

    public ChartRowLayout() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(ScrollerAttr receiver) {
        if (receiver != null) {
            // ROW direction makes the scroller pan sideways, so content wider than 294 units
            // scrolls horizontally.
            receiver.flexDirection(FlexDirection.ROW);
            receiver.width(294.0f);
            receiver.showScrollerIndicator(false);
            receiver.bouncesEnable(false);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
