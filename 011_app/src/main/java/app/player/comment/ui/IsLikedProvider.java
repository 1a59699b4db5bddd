/*
 * Answers whether the header's item is liked by reading the HeaderState of the factory's this$0
 * and returning the boolean held by likedDelegate at reference index 2.
 */
package app.player.comment.ui;

import h.p.b.a;
import h.p.c.j;

public final class IsLikedProvider extends j implements a {
  public final CommentViewFactory parent;

  public IsLikedProvider(CommentViewFactory likesViewFactory) {
    super(0);
    parent = likesViewFactory;
  }

  @Override
  public Object a() {
    HeaderState state = HeaderModelProvider.getState(parent.this$0);
    return ((Boolean) state.likedDelegate.a(state, HeaderState.delegatedProperties[2])).booleanValue();
  }
}
