package app.ui.match;

/**
 * Binds one team data item to a settlement route view.
 */
public final class TeamItemBinder extends t.p.c.k implements t.p.b.b {
   public final TeamData $item;

   public TeamItemBinder(TeamData item) {
      super(1);
      this.$item = item;
   }

   @Override
   public Object a(Object arg) {
      // Null input throws; the item is passed on through this binder to the picker setter.
      s.b.a.a.a.r view = (SettlementRoute) arg;
      if (view != null) {
         view.b(new PickerStateSetter(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
