/*
 * Sets a fixed state on the StatefulView passed as the single argument. Id 0, shared as CLEAR,
 * sets ClearState, and id 1, shared as ONE_ARG, sets ActiveState.
 */
package unnamed;

import app.core.util2.StateSink;

import app.widget.ActiveState;
import app.widget.ClearState;
import app.widget.StatefulView;

import d.m;
import d.p.c.h;
import d.p.c.i;

public final class ResultHandler extends i implements d.p.b.b {
   public static final ResultHandler CLEAR = new ResultHandler(0);
   public static final ResultHandler ONE_ARG = new ResultHandler(1);
   // selects which state a(Object) sets
   public final int id;

   public ResultHandler(int id) {
      super(1);
      this.id = id;
   }

   @Override
   public final Object a(Object arg) {
      switch (this.id) {
         case 0:
            StateSink sink = (StatefulView)arg;
            if (sink != null) {
               sink.setState(ClearState.INSTANCE);
               return m.a;
            } else {
               // A null argument sets no state: h.a("") is called, then throw null raises a
               // NullPointerException.
               h.a("");
               throw null;
            }
         case 1:
            StateSink target = (StatefulView)arg;
            if (target != null) {
               target.setState(ActiveState.INSTANCE);
               return m.a;
            } else {
               h.a("");
               throw null;
            }
         default:
            // Only a directly constructed instance can reach this, since CLEAR and ONE_ARG use ids
            // 0 and 1.
            throw null;
      }
   }
}
