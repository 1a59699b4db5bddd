/*
 * Builds the input area from the store holder: it applies the shared InputAreaStyle, then adds the
 * title row and the comment list area as children.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.views.ViewDsl;


public final class InputAreaBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final RatingCommentStoreHolder parent;

  public InputAreaBuilder(RatingCommentStoreHolder storeHolder) {
    super(1);
    parent = storeHolder;
  }

  @Override
  public Unit invoke(DivView $this$invoke) {
    $this$invoke.attr(InputAreaStyle.INSTANCE);
    TitleRowBuilder titleRowBuilder = new TitleRowBuilder(this);
    // The title row is added first, so it comes before the list area in the container.
    ViewDsl.view($this$invoke, titleRowBuilder);
    CommentListBuilder2 commentListBuilder = new CommentListBuilder2(this);
    // Both child builders keep this object as parent, and deeper builders climb through it to
    // reach the RatingCommentStore.
    ViewDsl.view($this$invoke, commentListBuilder);
    return Unit.INSTANCE;
  }
}
