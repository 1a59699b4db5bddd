package app.player.comment.ui;

import g.b.a.a.m.z0;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class TextAlignStyler extends j implements b<z0, m> {
  public final CommentInputBuilder parent;

  public TextAlignStyler(CommentInputBuilder inputBuilder) {
    super(1);
    parent = inputBuilder;
  }

  /**
   * Centred tip text. The text comes from the rating state's tipText, which is read when this
   * styler runs.
   */
  @Override
  public m a(z0 $this$invoke) {
    $this$invoke.i(10.0F);
    $this$invoke.n(12.0F);
    $this$invoke.k();
    $this$invoke.b(g.b.a.a.a.m.d.a());
    $this$invoke.c("textAlign", "center");
    $this$invoke.b(RatingCommentStore.getRatingState(parent.parent.parent.parent.parent.parent.this$0).tipText);
    return m.a;
  }
}
