package app.player.comment.ui;

import g.b.a.a.m.n;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class SendIconBuilder extends j implements b<n, m> {
  public static final SendIconBuilder INSTANCE = new SendIconBuilder();

  public SendIconBuilder() {
    super(1);
  }

  /**
   * The send icon is 43x32, aligned to the end, with no shrink. It is shared as a single instance.
   */
  @Override
  public m a(n $this$invoke) {
    $this$invoke.a(g.b.a.a.f.a.FLEX_END);
    $this$invoke.f(0.0F);
    $this$invoke.a(43.0F, 32.0F);
    g.b.a.a.a.j.a($this$invoke, g.b.a.a.a.g0.e.c.b("tmes_send.png"), false, 2, null);
    return m.a;
  }
}
