package app.player.comment.ui;

import g.b.a.a.m.q;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentTrailerBuilder extends j implements b<q, m> {
  public final CommentRowBuilder parent;

  public CommentTrailerBuilder(CommentRowBuilder rowBuilder) {
    super(1);
    parent = rowBuilder;
  }

  /**
   * Adds the avatar binder to the trailer row. It reads the comment model each time it runs.
   */
  @Override
  public m a(q $this$invoke) {
    $this$invoke.b(new CommentCountBinder(this));
    return m.a;
  }
}
