/*
 * Styles rich text with a 2.5 left margin, the number font from LazyUtil and size 9.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.RichTextAttr;

public final class IconSizeBuilder extends Lambda implements Function1 {
   public static final IconSizeBuilder INSTANCE = new IconSizeBuilder();

   public IconSizeBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      RichTextAttr text = (RichTextAttr) arg;
      if (text != null) {
         text.marginLeft(2.5F);
         LazyUtil.applyNumberFont(text);
         // The size is set after applyNumberFont, so 9 wins over any size that helper might set.
         text.fontSize(9.0F);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
