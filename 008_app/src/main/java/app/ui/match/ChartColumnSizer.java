/*
 * Makes a list view a fixed-height vertical scroller: column direction, 203 units tall, no scroll
 * indicator and no bounce. ChartSectionBuilder hands this singleton to its list component.
 */
package app.ui.match;

import app.jalderel.listview.ListViewAttributes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;

public final class ChartColumnSizer extends Lambda<Unit> implements Function1<ListViewAttributes, Unit> {
    public static final ChartColumnSizer INSTANCE = new ChartColumnSizer();

    public ChartColumnSizer() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(ListViewAttributes listViewAttributes) {
        if (listViewAttributes != null) {
            listViewAttributes.flexDirection(FlexDirection.COLUMN);
            listViewAttributes.height(203.0f);
            // With the indicator and bounce both off, the 203-unit list shows neither a scrollbar
            // nor overscroll.
            listViewAttributes.showScrollerIndicator(false);
            listViewAttributes.bouncesEnable(false);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
