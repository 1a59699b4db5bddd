package app.ui.match;

import app.platform.ui.core.dsl.Views;
import app.platform.ui.core.view.BoxView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Detail panel: its style, a header, a title box, then one MatchPanelView per item via
 * ItemRemoveAction.
 */
public final class DetailPanelSetup extends Lambda implements Function1 {
    public final TabContentBuilder owner;

    public DetailPanelSetup(TabContentBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BoxView box = (BoxView) obj;
        if (box != null) {
            box.attr(DetailPanelStyle.INSTANCE);
            Views.addView(box, DetailPanelHeader.INSTANCE);
            Views.addBox(box, DetailPanelTitle.INSTANCE);
            // Items come last so they render below the header and title.
            Views.forEachItem(box, new DetailPanelItems(this), ItemRemoveAction.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
