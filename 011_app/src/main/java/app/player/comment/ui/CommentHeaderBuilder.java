package app.player.comment.ui;

import com.tencent.kuikly.core.views.ApngView;
import com.tencent.kuikly.core.views.DivView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class CommentHeaderBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final CommentListBuilder2 parent;

  public CommentHeaderBuilder(CommentListBuilder2 listBuilder) {
    super(1);
    parent = listBuilder;
  }

  /**
   * Puts the back icon first, then a ApngView child filled by the shared placeholder, so the icon leads
   * the header.
   */
  @Override
  public Unit invoke(DivView $this$invoke) {
    $this$invoke.attr(new OpacityStyle(this));
    ImageVideoStyle placeholder = ImageVideoStyle.INSTANCE;
    $this$invoke.addChild(new ApngView(), placeholder);
    return Unit.INSTANCE;
  }
}
