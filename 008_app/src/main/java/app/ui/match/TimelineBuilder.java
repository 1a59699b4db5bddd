package app.ui.match;

/**
 * Attaches the license checker handler to the given view.
 */
public final class TimelineBuilder extends t.p.c.k implements t.p.b.b {
   public final FeedbackPrompt owner;

   public TimelineBuilder(FeedbackPrompt owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      // Null view throws; the handler reaches the feedback prompt owner through this builder.
      s.b.a.a.m.z view = (s.b.a.a.m.z) arg;
      if (view != null) {
         view.a(new LicenseChecker(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
