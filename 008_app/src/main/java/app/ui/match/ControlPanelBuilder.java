/*
 * Fills a DivView: it applies RowConfigurer to the attributes, then adds a Div built by
 * NoteBinder, an ImageView styled by ItemStyleBuilder and a Div built by TeamPanelBinder2, in that
 * order.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class ControlPanelBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final SettlementPageBuilder owner;

  public ControlPanelBuilder(SettlementPageBuilder settlementPageBuilder) {
    super(1);
    this.owner = settlementPageBuilder;
  }

  @Override
  public Unit invoke(DivView receiver) {
    if (receiver != null) {
      receiver.attr(RowConfigurer.INSTANCE);
      // Children appear in the order they are added; both binders get this builder so they can
      // reach the SettlementPageBuilder through owner.
      receiver.addChild(new DivView(), new NoteBinder(this));
      receiver.addChild(new ImageView(), ItemStyleBuilder.INSTANCE);
      receiver.addChild(new DivView(), new TeamPanelBinder2(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
