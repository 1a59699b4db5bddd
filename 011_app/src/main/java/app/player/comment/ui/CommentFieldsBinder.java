/*
 * Configures the star rating submit view with fixed spacing, margin and star size. It then copies
 * the user's rating and the player, source, season and match identifiers from the PlayerRatingPage
 * five owner links up.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class CommentFieldsBinder extends Lambda<Unit> implements Function1<RatingSubmitState, Unit> {
  public final RatingSubmitBuilder parent;

  public CommentFieldsBinder(RatingSubmitBuilder ratingViewBuilder) {
    super(1);
    parent = ratingViewBuilder;
  }

  @Override
  public Unit invoke(RatingSubmitState $this$invoke) {
    $this$invoke.marginTop(12.0F);
    $this$invoke.starSpacing = 2.0F;
    PlayerRatingPage store = parent.owner.owner.owner.owner.owner.this$0;
    int starNum = PlayerRatingPage.getRatingInfo(store).getUserRating();
    // The rating goes through the rateNumState delegate at property reference index 0, not a plain
    // field.
    $this$invoke.rateNumState.setValue($this$invoke, RatingSubmitState.delegatedProperties[0], Integer.valueOf(starNum));
    $this$invoke.playerId = PlayerRatingPage.getRatingInfo(store).playerId;
    $this$invoke.sourceId = store.getSourceId();
    $this$invoke.seasonId = store.getSeasonId();
    $this$invoke.matchId = store.getMatchId();
    $this$invoke.matchBattleType = store.getMatchBattleType();
    // The matchNotStart delegate is read at reference index 5 and copied once, so later changes on
    // the page are not carried over here.
    $this$invoke.matchNotStarted = (Boolean) store.matchNotStart$delegate.getValue(store, PlayerRatingPage.$$delegatedProperties[5]);
    $this$invoke.starSize = 19.0F;
    $this$invoke.lightWhenEmpty = true;
    return Unit.INSTANCE;
  }
}
