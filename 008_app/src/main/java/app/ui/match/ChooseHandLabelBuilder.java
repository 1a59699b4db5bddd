/*
 * Styles a text label as a left-aligned column header, 41 wide and 8 in from the left, in size 8
 * text at half opacity.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ChooseHandLabelBuilder extends Lambda implements Function1 {
   public static final ChooseHandLabelBuilder INSTANCE = new ChooseHandLabelBuilder();

   public ChooseHandLabelBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      TextAttr label = (TextAttr) arg;
      if (label != null) {
         label.marginLeft(8.0F);
         label.width(41.0F);
         label.textAlignLeft();
         label.fontSize(8.0F);
         label.color(new Color(16777215L, 0.5F));
         // The Chinese text means "player". It is fixed, so the label never reads match data.
         label.text("选手");
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
