/*
 * Assembles the comment page in three steps: a CommentPageHeader, a CommentPageFooter added
 * through g.b.a.a.a.j.e, and a new y0 child filled by CommentContainerBuilder. Each builder
 * receives this object as its parent.
 */
package app.player.comment.ui;

import g.b.a.a.m.f;
import g.b.a.a.m.y0;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentPageBuilder extends j implements b<f, m> {
  public final CommentSectionBuilder parent;

  public CommentPageBuilder(CommentSectionBuilder sectionBuilder) {
    super(1);
    parent = sectionBuilder;
  }

  @Override
  public m a(f $this$invoke) {
    $this$invoke.b(new CommentPageHeader(this));
    g.b.a.a.a.j.e($this$invoke, new CommentPageFooter(this));
    CommentContainerBuilder container = new CommentContainerBuilder(this);
    $this$invoke.b(new y0(), container);
    return m.a;
  }
}
