/*
 * Passes a ScoreTextStyler to the f view's b method; the styler keeps this builder as its parent
 * so it can reach the rating detail state three links up.
 */
package app.player.comment.ui;

import g.b.a.a.m.f;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentFooterBuilder extends j implements b<f, m> {
  public final CommentPanelBuilder parent;

  public CommentFooterBuilder(CommentPanelBuilder panelBuilder) {
    super(1);
    parent = panelBuilder;
  }

  @Override
  public m a(f $this$invoke) {
    ScoreTextStyler s = new ScoreTextStyler(this);
    $this$invoke.b(s);
    return m.a;
  }
}
