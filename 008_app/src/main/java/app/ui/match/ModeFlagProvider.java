/*
 * Supplier that returns the pickMapList observable list held in the PanelState of the
 * RoundSelectView reached through its owner chain.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

public final class ModeFlagProvider extends Lambda<ObservableList> implements Function0<ObservableList> {
  public final ChartSectionBuilder owner;

  public ModeFlagProvider(ChartSectionBuilder modeFlagHost) {
    super(0);
    this.owner = modeFlagHost;
  }

  @Override
  public ObservableList invoke() {
    PanelState panelState = RoundSelectView.getPanelState(this.owner.owner.outer);
    // Index 6 of PanelState.delegates must be the pickMapList property; the cast expects an
    // ObservableList.
    return (ObservableList) panelState.pickMapList$delegate.getValue(panelState, PanelState.delegates[6]);
  }
}
