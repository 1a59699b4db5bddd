package app.player.comment.ui;

import g.b.a.a.c.c;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentLoadHandler extends j implements b<c, m> {
  public final CommentListBuilder2 parent;

  public CommentLoadHandler(CommentListBuilder2 listBuilder) {
    super(1);
    parent = listBuilder;
  }

  /**
   * Registers the load callbacks, then binds this view into the store's view reference so the
   * store can reach it.
   */
  @Override
  public m a(c $this$invoke) {
    g.b.a.a.a.j.a($this$invoke, new CommentLoadHandler2(this), new CommentLoadHandler3(this));
    g.b.a.a.a.j.g($this$invoke, new CommentLoadHandler4(this));
    RatingCommentStore.getViewRef(parent.parent.parent.parent.parent.this$0).bind($this$invoke);
    return m.a;
  }
}
