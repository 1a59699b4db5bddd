/*
 * Builds a header block in a DivView. It applies HeaderStyleSetup, adds an ImageView styled by
 * HeaderActionStyle, then adds four bold text children whose builders each receive this object.
 * The owning SettlementBody is kept in owner so those builders can reach page state.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class HotspotBlockBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final SettlementPage2.SettlementBody owner;

  public HotspotBlockBuilder(SettlementPage2.SettlementBody owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(DivView receiver) {
    if (receiver != null) {
      receiver.attr(HeaderStyleSetup.INSTANCE);
      receiver.addChild(new ImageView(), HeaderActionStyle.INSTANCE);
      // The four text children appear in the order added, so reordering these lines reorders them
      // on screen.
      receiver.addChild(new BoldTextFactory(), new MapBackgroundBuilder(this));
      receiver.addChild(new BoldTextFactory(), new HotScoreCell(this));
      receiver.addChild(new BoldTextFactory(), new ChartSeriesBinder(this));
      receiver.addChild(new BoldTextFactory(), new ListenerBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
