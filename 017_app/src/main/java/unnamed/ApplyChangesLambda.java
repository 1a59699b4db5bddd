/*
 * Runs one of two deferred updates on the ListHost held in the ChangeOwner's this$0, with switchId
 * choosing the body. Body 0 swaps in a ViewState payload between two ListChange calls. Body 1
 * passes each ListChange in a list payload to ListHost.notifyChange, in list order.
 */
package unnamed;

import app.core.view.list.host.ListHost;
import app.core.view.list.model.change.ListChange;
import app.core.view.list.model.change.ViewState;

import e.m;
import e.p.c.i;

import java.util.List;

public final class ApplyChangesLambda extends i implements e.p.b.a {
    // Selects which of the two bodies this lambda runs.
    public final int switchId;
    public final Object owner;
    public final Object payload;

    @Override public final Object a() {
        switch (this.switchId) {
            case 0:
                // The item count is read before applyState and again after it, so the first change
                // spans the old items and the second spans the new ones. For example, 5 items
                // shrinking to 3 give ListChange(2, 0, 5) and then ListChange(1, 0, 3).
                int size = ((ChangeOwner)this.owner).this$0.getItems().size();
                ListChange before = new ListChange(2, 0, size);
                ((ChangeOwner)this.owner).this$0.applyChange(before);
                ((ChangeOwner)this.owner).this$0.applyState((ViewState)this.payload);
                int size2 = ((ChangeOwner)this.owner).this$0.getItems().size();
                ListChange after = new ListChange(1, 0, size2);
                ListHost host = ((ChangeOwner)this.owner).this$0;
                host.applyChange(after, (List)ListHost.changeSource(host).a());
                return m.a;
            case 1:
                final List changes = (List)this.payload;
                // An empty payload list sends no notification.
                if (!changes.isEmpty()) {
                    for (ListChange it : (List<ListChange>)changes) {
                        ListHost.notifyChange(((ChangeOwner)this.owner).this$0, it);
                    }
                }
                return m.a;
            default:
                // Any other switchId throws a NullPointerException.
                throw null;
        }
    }

    public ApplyChangesLambda(int switchId, Object owner, Object payload) {
        super(0);
        this.switchId = switchId;
        this.owner = owner;
        this.payload = payload;
    }
}
