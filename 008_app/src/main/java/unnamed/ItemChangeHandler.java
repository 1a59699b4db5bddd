/*
 * Updates an item list layout reached through the captured ChangeOwner's this$0. Kind 0 replaces
 * the whole collection held in SECOND. It sends one change sized to the old list before the swap,
 * then one sized to the new list, with payloads, after it. Kind 1 passes each ItemChange in the
 * list held in SECOND, in order, to ItemListLayout.applyChange.
 */
package unnamed;

import app.client.core.kit.layout.ItemListLayout;
import app.client.core.kit.list.diff.ItemChange;
import app.client.core.kit.list.diff.ItemCollection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemChangeHandler extends Lambda implements Function0 {
    // selects which variant invoke() runs
    public final int $kind;
    /**
     * Kind 0 expects an ItemCollection here and kind 1 a List of ItemChange; a value that does not
     * match its kind fails the cast in invoke.
     */
    public final Object SECOND;
    public final Object owner;

    public ItemChangeHandler(int kind, Object obj, Object obj2) {
        super(0);
        this.$kind = kind;
        this.owner = obj;
        this.SECOND = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // The old count must be read before replaceItems. For example, going from 5 items
                // to 3, the first change carries 5 and the second carries 3.
                int reversedPosition = ((ChangeOwner) this.owner).this$0.getItems().size();
                ((ChangeOwner) this.owner).this$0.dispatchChange(new ItemChange(2, 0, reversedPosition));
                ((ChangeOwner) this.owner).this$0.replaceItems((ItemCollection) this.SECOND);
                ((ChangeOwner) this.owner).this$0.dispatchChangeWithPayloads(new ItemChange(1, 0, ((ChangeOwner) this.owner).this$0.getItems().size()), (List) ItemListLayout.getPayloadProvider(((ChangeOwner) this.owner).this$0).get());
                return Unit.INSTANCE;
            case 1:
                if (!((List) this.SECOND).isEmpty()) {
                    for (ItemChange change : (List<ItemChange>) this.SECOND) {
                        ItemListLayout.applyChange(((ChangeOwner) this.owner).this$0, change);
                    }
                }
                // An empty list applies nothing and still returns Unit.
                return Unit.INSTANCE;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }
}
