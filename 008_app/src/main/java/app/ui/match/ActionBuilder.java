package app.ui.match;

/**
 * Attaches the score refresh handler to the event holder.
 */
public final class ActionBuilder extends t.p.c.k implements t.p.b.b {
   public final PairedCallbacks owner;

   public ActionBuilder(PairedCallbacks owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      // Null input throws through the null-check helper.
      s.b.a.a.a.g0.c events = (s.b.a.a.m.p) arg;
      if (events != null) {
         events.a(new ScoreRefreshHandler(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
