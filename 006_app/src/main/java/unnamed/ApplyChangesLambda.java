/*
 * Runs one of two deferred actions against the writer reached through the owner's this$0 field,
 * chosen by switchId when a() is called. Mode 0 adds a kind-2 record sized to the current change
 * count, applies the payload batch, then dispatches a kind-1 record sized to the new count
 * together with the writer's item list. Mode 1 replays each record in the payload list, in list
 * order, through applyRecord.
 */
package unnamed;

import app.client.ui.base.model.change.ChangeBatch;
import app.client.ui.base.model.change.ChangeRecord;
import app.client.ui.base.writer.ProtoWriter2;

import e.m;
import e.p.c.i;

import java.util.List;

public final class ApplyChangesLambda extends i implements e.p.b.a {
    // Selects which of the two bodies runs.
    public final int switchId;
    public final Object owner;
    public final Object payload;

    public ApplyChangesLambda(int i2, Object obj, Object obj2) {
        super(0);
        this.switchId = i2;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object a() {
        switch (this.switchId) {
            case 0:
                int size = ((ChangeOwner) this.owner).this$0.getChanges().size();
                ChangeRecord changeRecord = new ChangeRecord(2, 0, size);
                ((ChangeOwner) this.owner).this$0.addRecord(changeRecord);
                ((ChangeOwner) this.owner).this$0.apply((ChangeBatch) this.payload);
                // The count is read again after apply, so the dispatched record carries the
                // post-batch size; with 3 changes before and 5 after, the records hold 3 and 5.
                int size2 = ((ChangeOwner) this.owner).this$0.getChanges().size();
                ChangeRecord changeRecord2 = new ChangeRecord(1, 0, size2);
                ProtoWriter2 protoWriter2 = ((ChangeOwner) this.owner).this$0;
                protoWriter2.dispatch(changeRecord2, (List) ProtoWriter2.itemsOf(protoWriter2).getValue());
                break;
            case 1:
                if (!((List) this.payload).isEmpty()) {
                    for (ChangeRecord changeRecord3 : (List<ChangeRecord>) this.payload) {
                        ProtoWriter2.applyRecord(((ChangeOwner) this.owner).this$0, changeRecord3);
                    }
                    break;
                }
                break;
            default:
                // Any switchId other than 0 or 1 throws a NullPointerException.
                throw null;
        }
        return m.a;
    }
}
