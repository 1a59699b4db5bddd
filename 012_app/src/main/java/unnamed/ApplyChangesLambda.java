/*
 * Runs one of two deferred list actions, picked by id, from the no-argument a() method. Id 0
 * applies the ListChange payload to the owner's dispatcher. It frames that change with a range
 * notified at the old item count and a range dispatched at the new count. Id 1 posts each
 * ChangeRange in a list payload to the same dispatcher.
 */
package unnamed;

import app.list.change.ChangeRange;
import app.list.change.ListChange;
import app.view.ChangeDispatcher;

import d.m;
import d.p.c.i;

import java.util.Iterator;
import java.util.List;

public final class ApplyChangesLambda extends i implements d.p.b.a {
   // selects which body a() runs
   public final int id;
   public final Object owner;
   public final Object payload;

   public ApplyChangesLambda(int id, Object owner, Object payload) {
      super(0);
      this.id = id;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final Object a() {
      switch (this.id) {
         case 0:
            // Read before applyChange so the first range carries the old count; for example, 5
            // items growing to 7 give 5 here.
            int oldSize = ((ChangeOwner)this.owner).getDispatcher().getItems().size();
            ChangeRange oldRange = new ChangeRange(2, 0, oldSize);
            ((ChangeOwner)this.owner).getDispatcher().notifyRange(oldRange);
            ((ChangeOwner)this.owner).getDispatcher().applyChange((ListChange)this.payload);
            // Read again after the change, so the same example gives 7 for the dispatched range.
            int newSize = ((ChangeOwner)this.owner).getDispatcher().getItems().size();
            ChangeRange newRange = new ChangeRange(1, 0, newSize);
            ChangeDispatcher dispatcher = ((ChangeOwner)this.owner).getDispatcher();
            dispatcher.dispatchRange(newRange, (List)ChangeDispatcher.getDataSource(dispatcher).getList());
            return m.a;
         case 1:
            if (!((List)this.payload).isEmpty()) {
               Iterator iterator = ((List)this.payload).iterator();

               while(iterator.hasNext()) {
                  ChangeDispatcher.postRange(((ChangeOwner)this.owner).getDispatcher(), (ChangeRange)iterator.next());
               }
            }

            return m.a;
         default:
            // Any id other than 0 or 1 ends in a NullPointerException from throw null.
            throw null;
      }
   }
}
