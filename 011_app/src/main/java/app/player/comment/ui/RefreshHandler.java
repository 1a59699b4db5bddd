/*
 * On a tap, climbs six parent links to the RatingCommentStore and submits its draft, which
 * getDraft fetches at the moment of the tap.
 */
package app.player.comment.ui;

import app.ui.plugins.c;
import h.m;
import h.p.b.b;
import h.p.c.j;

public final class RefreshHandler extends j implements b<c, m> {
  public final RefreshButtonBuilder parent;

  public RefreshHandler(RefreshButtonBuilder refreshButtonBuilder) {
    super(1);
    parent = refreshButtonBuilder;
  }

  @Override
  public m a(c it) {
    RatingCommentStore store = parent.parent.parent.parent.parent.parent.this$0;
    store.submit(RatingCommentStore.getDraft(store));
    return m.a;
  }
}
