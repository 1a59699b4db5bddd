/*
 * Configures a z0 text label that shows the rating percent from the detail state two parent links
 * up.
 */
package app.player.comment.ui;

import g.b.a.a.m.z0;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class LikeCountLabelBuilder extends j implements b<z0, m> {
  public final RatingStateOwner parent;

  public LikeCountLabelBuilder(RatingStateOwner stateOwner) {
    super(1);
    parent = stateOwner;
  }

  @Override
  public m a(z0 $this$invoke) {
    $this$invoke.g(4.5F);
    $this$invoke.n(7.0F);
    $this$invoke.b(new g.b.a.a.a.m(4294962519L));
    // The percent is joined with a literal sign, so 42 becomes "42%"; the value is read each time
    // this builder runs.
    $this$invoke.b(RatingDetailStateHolder.getState(parent.parent.this$0).getPercent() + "%");
    return m.a;
  }
}
