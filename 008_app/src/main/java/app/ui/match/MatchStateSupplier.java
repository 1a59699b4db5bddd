/*
 * Returns the current round list from the battle page state, found four owner links up. It looks
 * this up on every call, so each caller gets the list as it stands at that moment.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchStateSupplier extends Lambda implements Function0 {
  public final ScoreScreenBuilder owner;

  public MatchStateSupplier(ScoreScreenBuilder scoreScreenBuilder) {
    super(0);
    this.owner = scoreScreenBuilder;
  }

  @Override
  public Object invoke() {
    return BattleViewModel.getPageState(this.owner.owner.owner.owner.outer).getRoundList();
  }
}
