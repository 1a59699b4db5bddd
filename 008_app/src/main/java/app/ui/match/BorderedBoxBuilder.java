/*
 * Styles a div as a 25 by 21 box with a faint translucent background, a 1-unit solid border in a
 * translucent color and centered content. The class keeps no state, so the shared INSTANCE can be
 * reused.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Border;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class BorderedBoxBuilder extends Lambda implements Function1 {
   public static final BorderedBoxBuilder INSTANCE = new BorderedBoxBuilder();

   public BorderedBoxBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      DivAttr attrs = (DivAttr) arg;
      if (attrs != null) {
         attrs.size(25.0F, 21.0F);
         // The background and the border both use alpha 0.07, so the box only lightly tints what
         // lies behind it.
         attrs.backgroundColor(new Color(0L, 0.07F));
         attrs.border(new Border(1.0F, Border.Style.SOLID, new Color(16777215L, 0.07F)));
         attrs.allCenter();
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
