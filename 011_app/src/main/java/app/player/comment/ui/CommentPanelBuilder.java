/*
 * Adds the shared CommentPanelHeader, then a CommentFooterBuilder through g.b.a.a.a.j.f; the
 * footer reaches the rating detail state through this builder's parent.
 */
package app.player.comment.ui;

import g.b.a.a.m.f;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentPanelBuilder extends j implements b<f, m> {
  public final RatingBarContent parent;

  public CommentPanelBuilder(RatingBarContent barContent) {
    super(1);
    parent = barContent;
  }

  @Override
  public m a(f $this$invoke) {
    $this$invoke.b(CommentPanelHeader.INSTANCE);
    g.b.a.a.a.j.f($this$invoke, new CommentFooterBuilder(this));
    return m.a;
  }
}
