/*
 * Builds the branch shown when requestCommentError is false: it splits again on
 * RatingHasDataCheck, then passes this condition view to the store's keyboard handler.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.views.ViewDsl;


public final class CommentLoadHandler extends Lambda<Unit> implements Function1<ConditionView, Unit> {
  public final CommentListBuilder2 parent;

  public CommentLoadHandler(CommentListBuilder2 listBuilder) {
    super(1);
    parent = listBuilder;
  }

  @Override
  public Unit invoke(ConditionView $this$invoke) {
    // A true check shows the TapListener branch; a false one shows a CommentListBuilder built from
    // this handler.
    ViewDsl.vif($this$invoke, new RatingHasDataCheck(this), new TapListener(this));
    ViewDsl.velse($this$invoke, new CommentListBuilder(this));
    // This runs after both branches are declared, on the same condition view.
    RatingCommentStore.access$handleInputKeyboard(parent.parent.parent.parent.parent.this$0).invoke($this$invoke);
    return Unit.INSTANCE;
  }
}
