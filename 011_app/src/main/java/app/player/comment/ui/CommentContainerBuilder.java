/*
 * Fills the y0 child that CommentPageBuilder creates with three builders: a list builder, an event
 * handler and a header placeholder. Each receives this object so it can walk back through the page
 * builder's parents.
 */
package app.player.comment.ui;

import g.b.a.a.m.y0;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentContainerBuilder extends j implements b<y0, m> {
  public final CommentPageBuilder parent;

  public CommentContainerBuilder(CommentPageBuilder pageBuilder) {
    super(1);
    parent = pageBuilder;
  }

  @Override
  public m a(y0 $this$invoke) {
    $this$invoke.a($this$invoke, new CommentListBuilder(this));
    $this$invoke.b(new CommentListEventHandler(this));
    $this$invoke.a(new CommentHeaderPlaceholder(this));
    return m.a;
  }
}
