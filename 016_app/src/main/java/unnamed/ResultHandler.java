/*
 * Sets a StateReceiver argument to IdleState when kind is 0 or to ActiveState when kind is 1, then
 * returns m.a. CLEAR (kind 0) and ONE_ARG (kind 1) are shared instances built once in the static
 * block.
 */
package unnamed;

import app.jalderel.view2.ActiveState;
import app.jalderel.view2.IdleState;
import app.jalderel.view2.StateReceiver;
import app.core.util2.StateSink;

import d.m;
import d.p.c.h;
import d.p.c.i;

public final class ResultHandler extends i implements d.p.b.b {
   public static final ResultHandler   ONE_ARG;
   public static final ResultHandler  CLEAR;
   // 0 sets the idle state, 1 the active state
   public final int kind;

   @Override
   public final Object a(final Object obj) {
      int scope = this.kind;
      if (scope != 0) {
         if (scope != 1) {
            // Any kind other than 0 or 1 throws null, which raises a NullPointerException.
            throw null;
         }

         StateSink ref = (StateReceiver)obj;
         // A null argument goes to h.a and then throws, so set is only reached with a non-null
         // receiver.
         if (ref == null) {
            h.a("");
            throw null;
         }

         ref.set(ActiveState.INSTANCE);
         return m.a;
      } else {
         StateSink ref = (StateReceiver)obj;
         if (ref == null) {
            h.a("");
            throw null;
         }

         ref.set(IdleState.INSTANCE);
         return m.a;
      }
   }

   public ResultHandler(int kind) {
      super(1);
      this.kind = kind;
   }

   static {
      ResultHandler clear = new ResultHandler(0);
      CLEAR = clear;
      ONE_ARG = new ResultHandler(1);
   }
}
