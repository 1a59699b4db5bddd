package app.player.comment.ui;

import h.m;
import h.p.b.b;
import h.p.c.j;

public final class SpacingStyler extends j implements b<RatingBarAttr, m> {
  public static final SpacingStyler INSTANCE = new SpacingStyler();

  public SpacingStyler() {
    super(1);
  }

  /**
   * Gives fixed spacing and size to the rating bar. It is shared as a single instance.
   */
  @Override
  public m a(RatingBarAttr $this$invoke) {
    $this$invoke.c(1.0F);
    $this$invoke.f(28.0F);
    return m.a;
  }
}
