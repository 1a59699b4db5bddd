package app.ui.match;

import app.platform.ui.core.dsl.Views;
import app.platform.ui.core.view.BoxView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stats panel: its style, a header, a title box, then one row per item via ItemRowAction.
 */
public final class StatsPanelSetup extends Lambda implements Function1 {
    public final TabContentBuilder owner;

    public StatsPanelSetup(TabContentBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BoxView box = (BoxView) obj;
        if (box != null) {
            box.attr(StatsPanelStyle.INSTANCE);
            Views.addView(box, StatsPanelHeader.INSTANCE);
            Views.addBox(box, StatsPanelTitle.INSTANCE);
            // Items are added after the header and title, so the rows always sit below them.
            Views.forEachItem(box, new StatsPanelItems(this), ItemRowAction.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
