/*
 * Returns true when the owning StatsContext's state value is any nonzero number and false only
 * when it is zero. The value is read again on every call.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HasPendingFlag extends Lambda implements Function0 {
   public final StatsContext owner;

   public HasPendingFlag(StatsContext owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      boolean flag;
      if (this.owner.state.value != 0) {
         flag = true;
      } else {
         flag = false;
      }

      return flag;
   }
}
