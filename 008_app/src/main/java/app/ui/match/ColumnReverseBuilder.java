/*
 * Styles a div as a 60-wide flex column laid out in reverse order, so the first child added sits
 * at the bottom.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnReverseBuilder extends Lambda implements Function1 {
   public static final ColumnReverseBuilder INSTANCE = new ColumnReverseBuilder();

   public ColumnReverseBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      DivAttr attrs = (DivAttr) arg;
      if (attrs != null) {
         attrs.width(60.0F);
         attrs.flexDirection(FlexDirection.COLUMN_REVERSE);
         return Unit.INSTANCE;
      } else {
         // A null receiver fails Kotlin's null-parameter check, which throws instead of returning.
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
