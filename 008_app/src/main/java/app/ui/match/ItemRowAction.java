package app.ui.match;

import app.platform.ui.core.dsl.ViewContainer;
import app.platform.ui.core.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless two-argument row builder shared through INSTANCE; it adds one ItemRowView per
 * StyleConfig item.
 */
public final class ItemRowAction extends Lambda implements Function2 {
    public static final ItemRowAction INSTANCE = new ItemRowAction();

    public ItemRowAction() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        ViewContainer container = (ListItem) obj;
        StyleConfig item = (StyleConfig) obj2;
        // The receiver is checked before the item, so a null container is reported even when the
        // item is also null.
        if (container == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        } else if (item != null) {
            // The init captures this item so the child view is configured from its own entry, not
            // a shared one.
            ItemRowViewInit init = new ItemRowViewInit(item);
            container.addChild(new ItemRowView(), init);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("item");
            throw null;
        }
    }
}
