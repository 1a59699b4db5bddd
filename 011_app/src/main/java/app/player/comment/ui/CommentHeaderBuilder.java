package app.player.comment.ui;

import g.b.a.a.m.c;
import g.b.a.a.m.f;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentHeaderBuilder extends j implements b<f, m> {
  public final CommentListBuilder2 parent;

  public CommentHeaderBuilder(CommentListBuilder2 listBuilder) {
    super(1);
    parent = listBuilder;
  }

  /**
   * Puts the back icon first, then a c child filled by the shared placeholder, so the icon leads
   * the header.
   */
  @Override
  public m a(f $this$invoke) {
    $this$invoke.b(new BackIconBuilder2(this));
    CommentHeaderPlaceholder2 placeholder = CommentHeaderPlaceholder2.INSTANCE;
    $this$invoke.b(new c(), placeholder);
    return m.a;
  }
}
