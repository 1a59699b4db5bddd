/*
 * Styles a div with a 0.5 right margin and a height of 21. It passes the color from
 * MatchPanelView.getTeamColor to attr.a. The panel and team come from the StatsContext found
 * through the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class TeamLogoImage extends Lambda implements Function1 {
  public final ResultBlockBuilder owner;

  public TeamLogoImage(ResultBlockBuilder resultBlockBuilder) {
    super(1);
    this.owner = resultBlockBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    ViewBase attr = (DivAttr) obj;
    if (attr != null) {
      attr.marginRight(0.5f);
      attr.height(21.0f);
      // The StatsContext, three links up, supplies the team directly. The panel sits six further
      // links beyond it.
      StatsContext statsContext = this.owner.owner.owner;
      attr.a(MatchPanelView.getTeamColor(statsContext.owner.owner.owner.owner.owner.owner, statsContext.team));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
