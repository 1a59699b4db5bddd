package app.player.comment.ui;

import g.b.a.a.m.d;
import h.m;
import h.p.b.b;
import h.p.c.j;

/**
 * Lays out a row of items with a thin 0.5 spacing and fixed margins. It is shared as a single
 * instance.
 */
public final class RowDividerStyler extends j implements b<d, m> {
  public static final RowDividerStyler INSTANCE = new RowDividerStyler();

  public RowDividerStyler() {
    super(1);
  }

  @Override
  public m a(d $this$invoke) {
    $this$invoke.a(27.5F, 2.0F, 0.0F, 2.0F);
    $this$invoke.d(0.5F);
    $this$invoke.a(g.b.a.a.f.b.ROW);
    return m.a;
  }
}
