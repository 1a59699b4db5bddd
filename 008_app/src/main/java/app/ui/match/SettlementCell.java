/*
 * Builds a row styled by RowLayoutConfigurer2 with two child divs, configured by ItemRowConfigurer
 * and then ItemSelectHandler. Both receive this instance, so they can reach the ScoreSectionHost
 * owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class SettlementCell extends Lambda implements Function1 {
  public final ScoreSectionHost owner;

  public SettlementCell(ScoreSectionHost scoreSectionHost) {
    super(1);
    this.owner = scoreSectionHost;
  }

  @Override
  public Object invoke(Object obj) {
    DivView view = (DivView) obj;
    if (view != null) {
      view.attr(RowLayoutConfigurer2.INSTANCE);
      // A new DivView is created for each child on every call, so the two children never share a
      // view.
      view.addChild(new DivView(), new ItemRowConfigurer(this));
      view.addChild(new DivView(), new ItemSelectHandler(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
