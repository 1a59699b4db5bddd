package app.player.comment.ui;

import g.b.a.a.m.n;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class BackIconBuilder extends j implements b<n, m> {
  public static final BackIconBuilder INSTANCE = new BackIconBuilder();

  public BackIconBuilder() {
    super(1);
  }

  /**
   * A fixed 26x26 back icon with left and top offsets, loaded from a bundled image.
   */
  @Override
  public m a(n $this$invoke) {
    $this$invoke.i();
    $this$invoke.a(26.0F, 26.0F);
    $this$invoke.l(10.5F);
    $this$invoke.e(14.0F);
    g.b.a.a.a.j.a($this$invoke, g.b.a.a.a.g0.e.c.b("tmes_back.png"), false, 2, null);
    return m.a;
  }
}
