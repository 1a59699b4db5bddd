/*
 * Applies TextAlignStyler to a TextView in the title row. The styler walks back through this
 * builder's parent chain to the RatingCommentStore to read the nickname it shows.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;


public final class CommentInputBuilder extends Lambda<Unit> implements Function1<TextView, Unit> {
  public final TitleRowBuilder parent;

  public CommentInputBuilder(TitleRowBuilder titleRowBuilder) {
    super(1);
    parent = titleRowBuilder;
  }

  @Override
  public Unit invoke(TextView $this$invoke) {
    $this$invoke.attr(new TextAlignStyler(this));
    return Unit.INSTANCE;
  }
}
