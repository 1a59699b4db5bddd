package app.player.comment.ui;

import h.p.b.a;
import h.p.c.j;

public final class CanSendProvider extends j implements a {
  public final CommentListBuilder2 parent;

  public CanSendProvider(CommentListBuilder2 listBuilder) {
    super(0);
    parent = listBuilder;
  }

  /**
   * Reports whether evaluation is allowed. It reads the store's sixteenth delegated property fresh
   * on every call.
   */
  @Override
  public Object a() {
    RatingCommentStore store = parent.parent.parent.parent.parent.this$0;
    return ((Boolean) store.canEvaluateDelegate.a(store, RatingCommentStore.delegatedProperties[15])).booleanValue();
  }
}
