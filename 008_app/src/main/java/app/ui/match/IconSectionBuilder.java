/*
 * Configures an image view by applying SideChangeIconBuilder's attributes, which give it the
 * side-change icon at a fixed size and margin.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class IconSectionBuilder extends Lambda implements Function1 {
   public static final IconSectionBuilder INSTANCE = new IconSectionBuilder();

   public IconSectionBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      // The cast comes first, so any non-ImageView argument fails there rather than at the null
      // check.
      ViewNode view = (ImageView) arg;
      if (view != null) {
         view.attr(SideChangeIconBuilder.INSTANCE);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
