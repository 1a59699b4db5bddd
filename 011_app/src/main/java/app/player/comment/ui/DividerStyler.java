package app.player.comment.ui;

import g.b.a.a.m.d;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class DividerStyler extends j implements b<d, m> {
  public static final DividerStyler INSTANCE = new DividerStyler();

  public DividerStyler() {
    super(1);
  }

  /**
   * A translucent divider, 3.5 units high. It is shared as a single instance.
   */
  @Override
  public m a(d $this$invoke) {
    $this$invoke.a(new g.b.a.a.a.m(16777215L, 0.36F));
    $this$invoke.m(3.5F);
    return m.a;
  }
}
