/*
 * Builds the comment list area: it styles the div, adds the header view, then branches two ways on
 * the store's requestCommentError flag.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.views.ViewDsl;


public final class CommentListBuilder2 extends Lambda<Unit> implements Function1<DivView, Unit> {
  public final InputAreaBuilder parent;

  public CommentListBuilder2(InputAreaBuilder inputAreaBuilder) {
    super(1);
    parent = inputAreaBuilder;
  }

  @Override
  public Unit invoke(DivView $this$invoke) {
    $this$invoke.attr(ListAreaStyler.INSTANCE);
    CommentHeaderBuilder headerBuilder = new CommentHeaderBuilder(this);
    // The header is added before the branch, so it stays above whichever branch is shown.
    ViewDsl.view($this$invoke, headerBuilder);
    CanSendProvider canEvaluate = new CanSendProvider(this);
    CommentListBuilder2Placeholder placeholder = CommentListBuilder2Placeholder.INSTANCE;
    // When CanSendProvider returns true, the shared placeholder is shown; otherwise the velse
    // branch below builds content through CommentLoadHandler.
    ViewDsl.vif($this$invoke, canEvaluate, placeholder);
    CommentLoadHandler loadHandler = new CommentLoadHandler(this);
    ViewDsl.velse($this$invoke, loadHandler);
    return Unit.INSTANCE;
  }
}
