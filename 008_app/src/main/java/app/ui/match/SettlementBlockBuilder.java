/*
 * Sets up an 88 by 26 centred image whose source is the tab button image for TEAM_DATA, taken from
 * the page six owner links up.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class SettlementBlockBuilder extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
  public final BindingsBinder owner;

  public SettlementBlockBuilder(BindingsBinder bindingsBinder) {
    super(1);
    this.owner = bindingsBinder;
  }

  @Override
  public Unit invoke(ImageAttr receiver) {
    if (receiver != null) {
      receiver.size(88.0f, 26.0f);
      // allCenter is called after the size is set, before the image is applied.
      receiver.allCenter();
      // getTabButtonImage is called again on every invoke rather than cached here.
      receiver.src(this.owner.owner.owner.owner.owner.owner.this$0.getTabButtonImage(ScoreDataType.TEAM_DATA));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
