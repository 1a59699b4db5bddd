/*
 * Supplies the condition for the first branch in CommentListBuilder2. It climbs five parent links
 * to the RatingCommentStore and returns that store's requestCommentError flag, which it reads
 * fresh on each call.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class CanSendProvider extends Lambda implements Function0 {
  public final CommentListBuilder2 parent;

  public CanSendProvider(CommentListBuilder2 listBuilder) {
    super(0);
    parent = listBuilder;
  }

  @Override
  public Object invoke() {
    RatingCommentStore store = parent.parent.parent.parent.parent.this$0;
    return ((Boolean) store.requestCommentError$delegate.getValue(store, RatingCommentStore.$$delegatedProperties[15])).booleanValue();
  }
}
