/*
 * Styles an image as the side-change icon. It is centered on the cross axis by alignSelf, sized 17
 * by 17.5, with a 31.5 right margin, and its source is the page asset tmes_side_change.png built
 * through AssetUrl.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class SideChangeIconBuilder extends Lambda implements Function1 {
   public static final SideChangeIconBuilder INSTANCE = new SideChangeIconBuilder();

   public SideChangeIconBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      ImageAttr image = (ImageAttr) arg;
      if (image != null) {
         // alignSelf overrides the parent's cross-axis alignment for this image only.
         image.alignSelf(Align.CENTER);
         image.marginRight(31.5F);
         image.size(17.0F, 17.5F);
         image.src(AssetUrl.Companion.ofPage("tmes_side_change.png"));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
