/*
 * Two-argument callback that stores the first value as the panel's width2. Once width2 exceeds
 * 295, it asks the pager to run ScoreRefresher with the panel's maxOffset.
 */
package app.ui.match;

import app.model.PagerBridgeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressListener extends Lambda implements Function2 {
  public final ListBuilder owner;

  public ProgressListener(ListBuilder listBuilder) {
    super(2);
    this.owner = listBuilder;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Both arguments must be Numbers, or the casts fail.
    float floatValue = ((Number) obj).floatValue();
    ((Number) obj2).floatValue();
    MatchPanelView matchPanelView = this.owner.owner.owner.owner.owner.outer;
    matchPanelView.width2$delegate.setValue(matchPanelView, MatchPanelView.delegates[5], Float.valueOf(floatValue));
    MatchPanelView panelView = this.owner.owner.owner.owner.owner.outer;
    // Once the content is wider than 295, scroll it along.
    if (((Number) panelView.width2$delegate.getValue(panelView, MatchPanelView.delegates[5])).floatValue() > 295.0f) {
      PagerBridgeKt.callWithPagerId(panelView, panelView.maxOffset,
          new ScoreRefresher(panelView));
    }
    return Unit.INSTANCE;
  }
}
