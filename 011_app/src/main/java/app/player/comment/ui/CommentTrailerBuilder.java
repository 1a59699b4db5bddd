/*
 * Configures the badge image by applying CommentCountBinder as its attribute block. The binder
 * uses this builder as the first of four parent links to the PlayerCommentView.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import com.tencent.kuikly.core.views.ImageView;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class CommentTrailerBuilder extends Lambda<Unit> implements Function1<ImageView, Unit> {
  public final CommentRowBuilder parent;

  public CommentTrailerBuilder(CommentRowBuilder rowBuilder) {
    super(1);
    parent = rowBuilder;
  }

  @Override
  public Unit invoke(ImageView $this$invoke) {
    $this$invoke.attr(new CommentCountBinder(this));
    return Unit.INSTANCE;
  }
}
