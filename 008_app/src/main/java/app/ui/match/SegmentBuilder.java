package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

/**
 * Builds a padded icon using the item's icon source.
 */
public final class SegmentBuilder extends Lambda implements Function1 {
   public final ListenerBinder3 owner;

   public SegmentBuilder(ListenerBinder3 owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      ImageAttr image = (ImageAttr) arg;
      if (image != null) {
         image.positionAbsolute();
         // Padding is uneven: 5.5 on the last side and 3.5 on the others.
         image.absolutePosition(3.5F, 3.5F, 3.5F, 5.5F);
         // The result is unused; the call itself sets the image.
         ImageAttr result = (ImageAttr)image.src(this.owner.owner.owner.owner.item.iconSrc);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
