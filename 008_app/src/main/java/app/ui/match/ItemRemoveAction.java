package app.ui.match;

import app.platform.ui.core.dsl.ViewContainer;
import app.platform.ui.core.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless two-argument builder that adds one MatchPanelView per StyleConfig item, even though
 * its name suggests removal.
 */
public final class ItemRemoveAction extends Lambda implements Function2 {
    public static final ItemRemoveAction INSTANCE = new ItemRemoveAction();

    public ItemRemoveAction() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        ViewContainer container = (ListItem) obj;
        StyleConfig item = (StyleConfig) obj2;
        if (container == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        } else if (item != null) {
            // The init captures the current item so each panel shows its own config.
            MatchPanelViewInit init = new MatchPanelViewInit(item);
            container.addChild(new MatchPanelView(), init);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("item");
            throw null;
        }
    }
}
