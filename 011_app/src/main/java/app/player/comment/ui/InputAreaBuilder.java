package app.player.comment.ui;

import g.b.a.a.m.f;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class InputAreaBuilder extends j implements b<f, m> {
  public final RatingCommentStoreHolder parent;

  public InputAreaBuilder(RatingCommentStoreHolder storeHolder) {
    super(1);
    parent = storeHolder;
  }

  /**
   * The title row is placed before the comment list. Swapping these calls swaps them on screen.
   */
  @Override
  public m a(f $this$invoke) {
    $this$invoke.b(InputAreaStyle.INSTANCE);
    TitleRowBuilder titleRowBuilder = new TitleRowBuilder(this);
    g.b.a.a.a.j.f($this$invoke, titleRowBuilder);
    CommentListBuilder2 commentListBuilder = new CommentListBuilder2(this);
    g.b.a.a.a.j.f($this$invoke, commentListBuilder);
    return m.a;
  }
}
