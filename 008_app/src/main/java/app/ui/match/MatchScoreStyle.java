/*
 * Sets left, right and bottom margins of 2.5 on a MatchScoreView. It then copies the match score
 * data from the far end of its owner chain into the view's delegated matchScoreData property.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchScoreStyle extends Lambda implements Function1 {
  public final SettingsConfigurer owner;

  public MatchScoreStyle(SettingsConfigurer owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object obj) {
    MatchScoreView matchScoreView = (MatchScoreView) obj;
    if (matchScoreView != null) {
      matchScoreView.marginLeft(2.5f);
      matchScoreView.marginRight(2.5f);
      matchScoreView.marginBottom(2.5f);
      // Four owner links lead to the object that provides getMatchScoreData.
      MatchScoreData scoreData = this.owner.host.owner.owner.owner.this$0.getMatchScoreData();
      // Null score data makes checkNotNullParameter throw, so the property is never set to null
      // here.
      if (scoreData == null) {
        Intrinsics.checkNotNullParameter(null, "<set-?>");
        throw null;
      }
      // Writes through the same delegate and property reference that getMatchScoreData reads from.
      matchScoreView.matchScoreDelegate.setValue(matchScoreView, MatchScoreView.matchScoreProperties[0], scoreData);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
