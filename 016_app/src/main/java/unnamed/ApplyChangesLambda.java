/*
 * Runs one of two list-update actions chosen by switchId, always through the owner's this$0
 * ChangeDispatcher, and returns m.a. Kind 0 applies a ListChange payload, with one range over the
 * item count before the change and another over the count after it. Kind 1 passes each ChangeRange
 * in a list payload to dispatchRange.
 */
package unnamed;

import com.app.client.core.list.change.ChangeRange;
import com.app.client.core.list.change.ListChange;
import app.view.ChangeDispatcher;

import d.m;
import d.p.c.i;

import java.util.Iterator;
import java.util.List;

public final class ApplyChangesLambda extends i implements d.p.b.a {
   // 0 reloads the owner's list from the payload, 1 dispatches every range in the payload
   public final int switchId;
   public final Object owner2;
   public final Object payload;

   @Override
   public final Object a() {
      final int switchId = this.switchId;
      if (switchId != 0) {
         if (switchId != 1) {
            // Any switchId other than 0 or 1 throws null, which raises a NullPointerException.
            throw null;
         } else {
            if (!((List)payload).isEmpty()) {
               Iterator iterator = ((List)payload).iterator();

               while(iterator.hasNext()) {
                  ChangeDispatcher.dispatchRange(((ChangeOwner)owner2).this$0, (ChangeRange)iterator.next());
               }
            }

            return m.a;
         }
      } else {
         ChangeRange cross;
         int size;
         // Read before applyList, so with 5 items this range is ChangeRange(2, 0, 5).
         size = ((ChangeOwner)owner2).this$0.getItems().size();
         cross = new ChangeRange(2, 0, size);
         ((ChangeOwner)owner2).this$0.addRange(cross);
         ((ChangeOwner)owner2).this$0.applyList((ListChange)payload);
         // Read again after applyList, so if the change added two items this range is
         // ChangeRange(1, 0, 7).
         size = ((ChangeOwner)owner2).this$0.getItems().size();
         cross = new ChangeRange(1, 0, size);
         ChangeDispatcher owner = ((ChangeOwner)owner2).this$0;
         owner.applyRange(cross, (List)ChangeDispatcher.stateOf(owner).getValue());
         return m.a;
      }
   }

   public ApplyChangesLambda(int switchId, Object owner2, Object payload) {
      super(0);
      this.switchId = switchId;
      this.owner2 = owner2;
      this.payload = payload;
   }
}
