package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a team panel. It sets the container layout and a style reset first, then adds five child
 * blocks.
 */
public final class TeamBlockBuilder extends Lambda implements Function1<s.b.a.a.m.k, Unit> {
  public final BattleEventFragment.TeamPanelBuilder builder;

  public TeamBlockBuilder(BattleEventFragment.TeamPanelBuilder teamPanelBuilder) {
    super(1);
    this.builder = teamPanelBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.k kVar) {
    if (kVar != null) {
      kVar.b(BannerLayoutConfigurer.INSTANCE);
      // The style reset runs before any child is added.
      s.b.a.a.a.i.d(kVar, ResetStyleAction.INSTANCE);
      // Children are added in this order, so reordering these calls reorders the panel.
      s.b.a.a.a.i.h(kVar, new TeamPanelBinder(this));
      s.b.a.a.a.i.h(kVar, new EventLabelBinder(this));
      s.b.a.a.a.i.h(kVar, new ScoreEventHandler(this));
      s.b.a.a.a.i.h(kVar, new ItemHolderConfigurer(this));
      s.b.a.a.a.i.h(kVar, new ScoreBarBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
