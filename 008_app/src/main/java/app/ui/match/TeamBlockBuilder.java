/*
 * Fills the Div added by BattleEventFragment.TeamPanelBuilder. It applies BannerLayoutConfigurer,
 * adds an ImageView styled by ResetStyleAction, then adds five bold text children whose binders
 * each receive this object. Through builder.outer those binders can reach the BattleEventFragment
 * and its static helpers.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class TeamBlockBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final BattleEventFragment.TeamPanelBuilder builder;

  public TeamBlockBuilder(BattleEventFragment.TeamPanelBuilder teamPanelBuilder) {
    super(1);
    this.builder = teamPanelBuilder;
  }

  @Override
  public Unit invoke(DivView receiver) {
    if (receiver != null) {
      receiver.attr(BannerLayoutConfigurer.INSTANCE);
      receiver.addChild(new ImageView(), ResetStyleAction.INSTANCE);
      // Children appear in the order added, so reordering these lines reorders them on screen.
      receiver.addChild(new BoldTextFactory(), new TeamPanelBinder(this));
      receiver.addChild(new BoldTextFactory(), new EventLabelBinder(this));
      receiver.addChild(new BoldTextFactory(), new ScoreEventHandler(this));
      receiver.addChild(new BoldTextFactory(), new ItemHolderConfigurer(this));
      receiver.addChild(new BoldTextFactory(), new ScoreBarBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
