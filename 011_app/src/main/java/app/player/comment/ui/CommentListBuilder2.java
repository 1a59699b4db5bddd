package app.player.comment.ui;

import g.b.a.a.m.f;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentListBuilder2 extends j implements b<f, m> {
  public final InputAreaBuilder parent;

  public CommentListBuilder2(InputAreaBuilder inputAreaBuilder) {
    super(1);
    parent = inputAreaBuilder;
  }

  /**
   * The style comes first, then the header. The placeholder is shown only when canEvaluate is
   * true. The load handler is added last.
   */
  @Override
  public m a(f $this$invoke) {
    $this$invoke.b(ListAreaStyler.INSTANCE);
    CommentHeaderBuilder headerBuilder = new CommentHeaderBuilder(this);
    g.b.a.a.a.j.f($this$invoke, headerBuilder);
    CanSendProvider canEvaluate = new CanSendProvider(this);
    CommentListBuilder2Placeholder placeholder = CommentListBuilder2Placeholder.INSTANCE;
    g.b.a.a.a.j.a($this$invoke, canEvaluate, placeholder);
    CommentLoadHandler loadHandler = new CommentLoadHandler(this);
    g.b.a.a.a.j.g($this$invoke, loadHandler);
    return m.a;
  }
}
