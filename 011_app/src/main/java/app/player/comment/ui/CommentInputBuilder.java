package app.player.comment.ui;

import g.b.a.a.m.c1;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentInputBuilder extends j implements b<c1, m> {
  public final TitleRowBuilder parent;

  public CommentInputBuilder(TitleRowBuilder titleRowBuilder) {
    super(1);
    parent = titleRowBuilder;
  }

  /**
   * Holds only the centred tip text. The chain of parents leads to the store.
   */
  @Override
  public m a(c1 $this$invoke) {
    $this$invoke.b(new TextAlignStyler(this));
    return m.a;
  }
}
