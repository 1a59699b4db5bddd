/*
 * Styles a text label as the empty-state message, at size 10 with an 84 right margin.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class SettlementEmptyBuilder extends Lambda implements Function1 {
   public static final SettlementEmptyBuilder INSTANCE = new SettlementEmptyBuilder();

   public SettlementEmptyBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      TextAttr label = (TextAttr) arg;
      if (label != null) {
         label.marginRight(84.0F);
         label.fontSize(10.0F);
         label.color(new Color(4288719287L));
         // The Chinese text means "settlement data has not been produced yet". It is fixed and
         // reads no state.
         label.text("结算数据暂未产生");
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
