package app.player.comment.ui;

import g.b.a.a.c.c;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentRowBuilder extends j implements b<c, m> {
  public final CommentBodyBuilder parent;

  public CommentRowBuilder(CommentBodyBuilder bodyBuilder) {
    super(1);
    parent = bodyBuilder;
  }

  /**
   * Each row gets its own trailer builder, so the avatar is bound per row.
   */
  @Override
  public m a(c $this$invoke) {
    CommentTrailerBuilder trailerBuilder = new CommentTrailerBuilder(this);
    g.b.a.a.a.j.a($this$invoke, trailerBuilder);
    return m.a;
  }
}
