/*
 * Styles a DivView through a new TeamLogoImage, then adds content built by TeamLogoBinder only
 * while SelectionCheck holds, using ViewDsl.vif.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ResultBlockBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final StatsListenerBinder owner;

  public ResultBlockBuilder(StatsListenerBinder statsListenerBinder) {
    super(1);
    this.owner = statsListenerBinder;
  }

  @Override
  public Unit invoke(DivView kVar) {
    if (kVar != null) {
      kVar.attr(new TeamLogoImage(this));
      // vif takes the condition first and the child builder second; both get this builder as their
      // owner.
      ViewDsl.vif(kVar, new SelectionCheck(this), new TeamLogoBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
