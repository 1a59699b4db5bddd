package app.player.comment.ui;

import g.b.a.a.m.d;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class ShadowStyler extends j implements b<d, m> {
  public static final ShadowStyler INSTANCE = new ShadowStyler();

  public ShadowStyler() {
    super(1);
  }

  /**
   * A soft translucent shadow offset 1.5 on both axes. It is shared as a single instance.
   */
  @Override
  public m a(d $this$invoke) {
    $this$invoke.c(1.0F);
    $this$invoke.g(1.5F);
    $this$invoke.h(1.5F);
    $this$invoke.a(new g.b.a.a.a.m(16777215L, 0.15F));
    return m.a;
  }
}
