package app.player.comment.ui;

import h.m;
import h.p.b.a;

/**
 * onTap may be null, so check it before calling.
 */
public final class CommentActionState extends g.b.a.a.a.p {
  public a<m> onTap;
}
