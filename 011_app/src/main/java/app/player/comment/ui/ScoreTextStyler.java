/*
 * Configures the d view built in CommentFooterBuilder with fixed values and a length scaled from
 * the rating percent, read three parent links up.
 */
package app.player.comment.ui;

import g.b.a.a.m.d;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class ScoreTextStyler extends j implements b<d, m> {
  public final CommentFooterBuilder parent;

  public ScoreTextStyler(CommentFooterBuilder footerBuilder) {
    super(1);
    parent = footerBuilder;
  }

  @Override
  public m a(d $this$invoke) {
    $this$invoke.i();
    $this$invoke.a(1.5F);
    $this$invoke.e(0.0F);
    $this$invoke.l(0.0F);
    $this$invoke.d(3.0F);
    // The percent is truncated to an int before scaling: 75 gives 75 × 60 × 0.01 = 45.0, and 33.9
    // becomes 33, giving 19.8.
    RatingDetailState state = RatingDetailStateHolder.getState(parent.parent.parent.this$0);
    // The bar is 60 units wide at 100 percent.
    $this$invoke.m(((Number) state.percentDelegate.a(state, RatingDetailState.delegatedProperties[1])).intValue() * 60.0F * 0.01F);
    $this$invoke.a(new g.b.a.a.a.m(4294962519L));
    return m.a;
  }
}
