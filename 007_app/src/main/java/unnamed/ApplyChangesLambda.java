/*
 * Runs one of two controller updates, chosen by kind, against the ItemListController reached
 * through the owner. Kind 1 treats the payload as a list of ListChange values and applies them one
 * by one, in list order. Kind 0 treats the payload as ListData and swaps it in wholesale. It
 * brackets that swap with one change over the old item range and one over the new range.
 */
package unnamed;

import app.kit.ui.core.data.diff.ListChange;
import app.kit.ui.core.data.diff.ListData;
import app.kit.ui.core.list.ItemListController;

import e.m;
import e.p.c.i;

import java.util.Iterator;
import java.util.List;

public final class ApplyChangesLambda extends i
        implements e.p.b.a {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final Object a() {
        int i = this.kind;
        Object localObject1;
        if (i != 0)
        {
            if (i != 1)
            {
                throw null;
            }
            // kind 1: apply each pending change to the controller
            List localList = (List)this.payload;

            // An empty change list skips the loop, so nothing reaches the controller before the
            // branch returns m.a.
            if (!localList.isEmpty())
            {
                localObject1 = localList.iterator();
                while (((Iterator)localObject1).hasNext())
                {
                    ListChange localb =
                            (ListChange)((Iterator)localObject1).next();

                    // The controller is read from the owner's this$0 field, so owner must be a
                    // ChangeOwner or this cast fails.
                    ItemListController localh = ((ChangeOwner)this.owner).this$0;

                    ItemListController.applyChange(localh, localb);
                }
            }
            localObject1 = m.a;
            return localObject1;
        }
        // kind 0: report the old range, swap in the new data, then report the new range
        int i_ = ((ChangeOwner)this.owner).this$0.getItems().size();
        ListChange localb_ = new ListChange(2,
                0, i_);
        ((ChangeOwner)this.owner).this$0.notifyChange(localb_);
        ((ChangeOwner)this.owner).this$0.setData((ListData)
                this.payload);

        // Items are read again after setData so the second change covers the new data. For
        // example, 3 new items give ListChange(1, 0, 3).
        Object localObject2 = ((ChangeOwner)this.owner).this$0.getItems();

        i_ = ((List)localObject2).size();
        localb_ = new ListChange(1,
                0, i_);
        ItemListController localh = ((ChangeOwner)this.owner).this$0;
        // The change goes out together with whatever the controller's items source returns.
        localh.notifyChangeWithItems(localb_, (List)ItemListController.itemsSourceOf
                        (localh).a());

        localObject1 = m.a;
        return localObject1;
    }

    /**
     * The payload must match the kind: a List of ListChange for kind 1, or ListData for kind 0.
     */
    public ApplyChangesLambda(int paramInt, Object paramObject1,
                              Object paramObject2) {
        super(0);
        this.kind = paramInt;
        this.owner = paramObject1;
        this.payload = paramObject2;
    }
}
