/*
 * Adds an image to the condition view and hands its setup to CommentTrailerBuilder, which applies
 * CommentCountBinder. That binder climbs through this builder's parent to the PlayerCommentView
 * whose state supplies the badge.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class CommentRowBuilder extends Lambda<Unit> implements Function1<ConditionView, Unit> {
  public final CommentBodyBuilder parent;

  public CommentRowBuilder(CommentBodyBuilder bodyBuilder) {
    super(1);
    parent = bodyBuilder;
  }

  @Override
  public Unit invoke(ConditionView $this$invoke) {
    CommentTrailerBuilder trailerBuilder = new CommentTrailerBuilder(this);
    ViewDsl.image($this$invoke, trailerBuilder);
    return Unit.INSTANCE;
  }
}
