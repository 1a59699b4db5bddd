package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the label for the current mode icon, placed at the end of its container with a size of
 * 12.5 by 9.
 */
public final class TimerLabelBuilder extends Lambda implements Function1<s.b.a.a.m.n, Unit> {
  public final ContentBuilder owner;

  public TimerLabelBuilder(ContentBuilder contentBuilder) {
    super(1);
    this.owner = contentBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.n nVar) {
    if (nVar != null) {
      nVar.g(0.0f);
      nVar.f(0.5f);
      nVar.a(s.b.a.a.f.a.FLEX_END);
      nVar.a(12.5f, 9.0f);
      s.b.a.a.a.f0.e.a companion = s.b.a.a.a.f0.e.c;
      MatchModeHeader modeHeader = this.owner.owner.owner.owner.outer;
      PanelState panelState = MatchModeHeader.getPanelState(modeHeader);
      MatchInfoHolder matchInfoHolder;
      Integer mode;
      // When the panel state or its ban map item is null, mode becomes null. The call to intValue
      // below then throws a NullPointerException.
      if (panelState != null && (matchInfoHolder = panelState.getBanMapItem2()) != null) {
        // The mode number is read from the height field.
        mode = matchInfoHolder.height;
      } else {
        mode = null;
      }
      s.b.a.a.a.i.a(nVar, companion.b(modeHeader.getModeIcon(mode.intValue())), false, 2, null);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
