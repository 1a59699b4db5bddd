/*
 * Styles a div as an 18-high strip with centered content and a faint translucent background at
 * alpha 0.06.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class PanelStyleBuilder extends Lambda implements Function1 {
   public static final PanelStyleBuilder INSTANCE = new PanelStyleBuilder();

   public PanelStyleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      DivAttr attrs = (DivAttr) arg;
      if (attrs != null) {
         attrs.allCenter();
         // Only the height is fixed here, so the width comes from the parent's layout.
         attrs.height(18.0F);
         attrs.backgroundColor(new Color(16777215L, 0.06F));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
