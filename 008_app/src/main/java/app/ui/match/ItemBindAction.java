/*
 * Binds a list item to a ListEntry by adding one DivView whose content ListEntryBoxInit builds
 * from that entry. It keeps no owner, so one INSTANCE is shared; a null list item raises a
 * NullPointerException naming receiver$0 and a null entry one naming item.
 */
package app.ui.match;

import app.platform.ui.core.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ItemBindAction extends Lambda implements Function2 {
    public static final ItemBindAction INSTANCE = new ItemBindAction();

    public ItemBindAction() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListEntry entry = (ListEntry) obj2;
        if (listItem == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else if (entry != null) {
            // Each call adds a fresh DivView, so every bound entry gets its own box holding that
            // entry.
            listItem.addChild(new DivView(), new ListEntryBoxInit(entry));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }
}
