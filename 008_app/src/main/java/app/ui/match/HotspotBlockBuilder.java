package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a hotspot panel. It sets the header style and the header action first, then adds four
 * child blocks in order.
 */
public final class HotspotBlockBuilder extends Lambda implements Function1<s.b.a.a.m.k, Unit> {
  public final BattleEventFragment.TeamPanelBuilder owner;

  public HotspotBlockBuilder(BattleEventFragment.TeamPanelBuilder teamPanelBuilder) {
    super(1);
    this.owner = teamPanelBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.k kVar) {
    if (kVar != null) {
      kVar.b(HeaderStyleSetup.INSTANCE);
      // The header action runs before the children are added.
      s.b.a.a.a.i.d(kVar, HeaderActionStyle.INSTANCE);
      s.b.a.a.a.i.h(kVar, new MapBackgroundBuilder(this));
      s.b.a.a.a.i.h(kVar, new HotScoreCell(this));
      s.b.a.a.a.i.h(kVar, new ChartSeriesBinder(this));
      s.b.a.a.a.i.h(kVar, new ListenerBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
