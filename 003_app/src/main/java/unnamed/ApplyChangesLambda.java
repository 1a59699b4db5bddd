/*
 * Runs one of two list updates on the ItemAdapter reached through the owner's this$0 field, chosen
 * by the kind fixed at construction. Kind 0 treats SECOND as a replacement ItemList and brackets
 * the swap with a change over the old range and one over the new range. Kind 1 treats SECOND as a
 * list of ListChange objects and passes each one to the adapter in order.
 */
package unnamed;

import java.util.List;

import app.base.adapter.ItemAdapter;
import app.base.list.change.ItemList;
import app.base.list.change.ListChange;

import m.m_2;

public final class ApplyChangesLambda extends m.p.c.i implements m.p.b.a {
    public final int kind;
    public final Object owner;
    /**
     * Holds an ItemList for kind 0 or a List of ListChange for kind 1; only the casts in a() check
     * its type.
     */
    public final Object SECOND;

    public ApplyChangesLambda(int kind, Object owner, Object second) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.SECOND = second;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Replays each given change on the adapter
                if (!((List) this.SECOND).isEmpty()) {
                    for (ListChange change : (List<ListChange>) this.SECOND) {
                        ItemAdapter.notifyChange(((ChangeOwner) this.owner).this$0, change);
                    }
                }
                return m_2.a;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        // Reports a change over the old items, swaps in the new list, then reports one over the new items
        int size = ((ChangeOwner) this.owner).this$0.getItems().size();
        ListChange beforeChange = new ListChange(2, 0, size);
        ((ChangeOwner) this.owner).this$0.applyChange(beforeChange);
        ((ChangeOwner) this.owner).this$0.setItems((ItemList) this.SECOND);
        // The size is read again after setItems so the second change spans the new list; for
        // example, 5 old and 3 new items give (2, 0, 5) and then (1, 0, 3).
        int newSize = ((ChangeOwner) this.owner).this$0.getItems().size();
        ListChange afterChange = new ListChange(1, 0, newSize);
        ItemAdapter adapter = ((ChangeOwner) this.owner).this$0;
        // Unlike the first change, this one goes through dispatchChange together with the
        // adapter's current observer list.
        adapter.dispatchChange(afterChange, (List) ItemAdapter.getObservers(adapter).get());
        return m_2.a;
    }
}
