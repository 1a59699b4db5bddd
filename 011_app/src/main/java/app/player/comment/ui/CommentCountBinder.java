package app.player.comment.ui;

import app.api.NativeBridge2;
import g.b.a.a.m.n;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class CommentCountBinder extends j implements b<n, m> {
  public final CommentTrailerBuilder parent;

  public CommentCountBinder(CommentTrailerBuilder trailerBuilder) {
    super(1);
    parent = trailerBuilder;
  }

  /**
   * Shows a 14x14 avatar. Its URL comes from the comment model's avatar key and type plus an index
   * taken from picVer.
   */
  @Override
  public m a(n $this$invoke) {
    $this$invoke.a(14.0F, 14.0F);
    NativeBridge2 bridge = NativeBridge2.INSTANCE;
    String avatarKey = PlayerCommentView.getState(parent.parent.parent.parent.this$0).getCommentModel().avatarKey;
    int avatarType = PlayerCommentView.getState(parent.parent.parent.parent.this$0).getCommentModel().avatarType;
    PlayerCommentState f1 = PlayerCommentView.getState(parent.parent.parent.parent.this$0);
    int idx;
    // picVer is parsed as the index only when this comparison holds, and 0 is used otherwise.
    // parseInt throws if picVer is not numeric.
    if (((String) f1.picVer.a(f1, PlayerCommentState.delegatedProperties[1])).equals(h.p.c.h_2.a)) {
      PlayerCommentState f2 = PlayerCommentView.getState(parent.parent.parent.parent.this$0);
      idx = Integer.parseInt((String) f2.picVer.a(f2, PlayerCommentState.delegatedProperties[1]));
    } else {
      idx = 0;
    }
    g.b.a.a.a.j.a($this$invoke, bridge.buildImageUrl(avatarKey, avatarType, idx), false, 2, null);
    return m.a;
  }
}
