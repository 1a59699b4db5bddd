package app.ui.match;

/**
 * Reports true when the owner state value is nonzero, and false only for zero.
 */
public final class HasPendingFlag extends t.p.c.k implements t.p.b.a {
   public final StatsContext owner;

   public HasPendingFlag(StatsContext owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object a() {
      boolean flag;
      // Any nonzero value counts as pending, negative values included.
      if (this.owner.state.value != 0) {
         flag = true;
      } else {
         flag = false;
      }

      return flag;
   }
}
