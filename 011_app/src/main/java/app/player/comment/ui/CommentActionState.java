/*
 * Event created by PlayerCommentView.createEvent; it holds one onTap callback, which is null until
 * assigned.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class CommentActionState extends ComposeEvent {
  public Function0<Unit> onTap;
}
