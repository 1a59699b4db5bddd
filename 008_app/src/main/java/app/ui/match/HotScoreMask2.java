/*
 * Places a 41.5 by 162 image absolutely, at top 0 and left 30. Its source is the
 * tmes_hot_score_mask_start.png page asset, resolved through AssetUrl. The lambda holds no state,
 * so one shared instance serves every use.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class HotScoreMask2 extends Lambda implements Function1 {
  public static final HotScoreMask2 INSTANCE = new HotScoreMask2();

  public HotScoreMask2() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    ImageAttr imageAttr = (ImageAttr) obj;
    if (imageAttr != null) {
      imageAttr.positionAbsolute();
      imageAttr.top(0.0f);
      imageAttr.left(30.0f);
      imageAttr.size(41.5f, 162.0f);
      imageAttr.src(AssetUrl.Companion.ofPage("tmes_hot_score_mask_start.png"));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
