/*
 * Styles a text label as the bold K/D/A column header, 45 wide, in size 8 text at half opacity.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class KdaHeaderBuilder extends Lambda implements Function1 {
   public static final KdaHeaderBuilder INSTANCE = new KdaHeaderBuilder();

   public KdaHeaderBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      TextAttr label = (TextAttr) arg;
      if (label != null) {
         label.width(45.0F);
         label.fontWeightBold();
         label.fontSize(8.0F);
         // This is the same color and opacity as the player header in ChooseHandLabelBuilder, so
         // the header labels match.
         label.color(new Color(16777215L, 0.5F));
         label.text("K/D/A");
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
