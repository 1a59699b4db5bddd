package app.ui.match;

import app.text.BoldTextFactory;

/**
 * Fills a bold-text view with the score-count label built against this table builder.
 */
public final class TeamListBuilder extends t.p.c.k implements t.p.b.b {
   public final TableBuilder owner;

   public TeamListBuilder(TableBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.a.r view = (BoldTextFactory) arg;
      if (view != null) {
         // The label builder keeps a reference to this instance so it can reach the owning table.
         view.b(new ScoreCountLabelBuilder(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
