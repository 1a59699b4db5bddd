/*
 * Configures an image view by applying BanEmptyMaskBuilder's attributes. RootBuilder adds one such
 * image as the only child of a conditional view.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class PlayerListBuilder extends Lambda implements Function1 {
   public static final PlayerListBuilder INSTANCE = new PlayerListBuilder();

   public PlayerListBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      // The cast runs before the null check, so another view type fails there.
      ViewNode view = (ImageView) arg;
      if (view != null) {
         view.attr(BanEmptyMaskBuilder.INSTANCE);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
