package app.ui.match;

/**
 * Builds a padded icon using the item's icon source.
 */
public final class SegmentBuilder extends t.p.c.k implements t.p.b.b {
   public final ListenerBinder3 owner;

   public SegmentBuilder(ListenerBinder3 owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.n image = (s.b.a.a.m.n) arg;
      if (image != null) {
         image.l();
         // Padding is uneven: 5.5 on the last side and 3.5 on the others.
         image.a(3.5F, 3.5F, 3.5F, 5.5F);
         // The result is unused; the call itself sets the image.
         s.b.a.a.m.n result = (s.b.a.a.m.n)s.b.a.a.a.i.a(image, this.owner.owner.owner.owner.item.iconSrc, false, 2, null);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
