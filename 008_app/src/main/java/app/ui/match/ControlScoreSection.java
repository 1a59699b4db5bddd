/*
 * Builds two conditional parts into a ConditionView and passes itself to each helper so they can
 * reach the owner chain. ZeroScoreChecker decides whether BPanelBuilderHolder's content appears.
 * TeamBPanelBuilder is attached through a second call.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ControlScoreSection extends Lambda implements Function1 {
  /**
   * The BombStateActionBinder that created this lambda. The helpers built in invoke receive this
   * instance and reach outward through this field.
   */
  public final BombStateActionBinder owner;

  public ControlScoreSection(BombStateActionBinder bombStateActionBinder) {
    super(1);
    this.owner = bombStateActionBinder;
  }

  @Override
  public Object invoke(Object obj) {
    ConditionView conditionView = (ConditionView) obj;
    if (conditionView != null) {
      ViewDsl.vif(conditionView, new ZeroScoreChecker(this), new BPanelBuilderHolder(this));
      s.b.a.a.a.i.l(conditionView, new TeamBPanelBuilder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
