package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the pick map list from the panel state every time it is called, so callers always see the
 * current value.
 */
public final class ModeFlagProvider extends Lambda implements Function0<s.b.a.a.k.f.d> {
  public final ModeFlagHost owner;

  public ModeFlagProvider(ModeFlagHost modeFlagHost) {
    super(0);
    this.owner = modeFlagHost;
  }

  @Override
  public s.b.a.a.k.f.d invoke() {
    PanelState panelState = RoundSelectView.getPanelState(this.owner.owner.outer);
    // Index 6 in delegates has to match the pickMapList property.
    return (s.b.a.a.k.f.d) panelState.pickMapList$delegate.getValue(panelState, PanelState.delegates[6]);
  }
}
