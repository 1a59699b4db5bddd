package app.player.comment.ui;

import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentFieldsBinder extends j implements b<RatingState, m> {
  public final RatingViewBuilder parent;

  public CommentFieldsBinder(RatingViewBuilder ratingViewBuilder) {
    super(1);
    parent = ratingViewBuilder;
  }

  /**
   * Copies the star count, ids and rated flag from the store when this runs. Later store changes
   * are not copied.
   */
  @Override
  public m a(RatingState $this$invoke) {
    $this$invoke.i(12.0F);
    $this$invoke.starSize = 2.0F;
    RatingCommentStore store = parent.parent.parent.parent.parent.parent.this$0;
    int starNum = RatingCommentStore.getRatingState(store).getStarNum();
    $this$invoke.starNumDelegate.a($this$invoke, RatingState.delegatedProperties[0], Integer.valueOf(starNum));
    $this$invoke.playerId = store.getPlayerInfo().id;
    $this$invoke.sourceId = store.getSourceId();
    $this$invoke.seasonId = store.getSeasonId();
    $this$invoke.matchId = store.getMatchId();
    $this$invoke.matchBattleType = store.getMatchBattleType();
    $this$invoke.hasRated = (Boolean) store.hasRatedDelegate.a(store, RatingCommentStore.delegatedProperties[13]);
    $this$invoke.textSize = 19.0F;
    $this$invoke.showText = true;
    return m.a;
  }
}
