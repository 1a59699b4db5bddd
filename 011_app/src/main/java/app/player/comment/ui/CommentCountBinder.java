/*
 * Sets a 14 by 14 image to the badge icon of the current comment. It reads badgeId, badgeLv and
 * picVer from the PlayerCommentView four parent links up, then asks NativeBridge2 for the icon
 * URL.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.functions.Function1;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.api.NativeBridge2;

public final class CommentCountBinder extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
  public final CommentTrailerBuilder parent;

  public CommentCountBinder(CommentTrailerBuilder trailerBuilder) {
    super(1);
    parent = trailerBuilder;
  }

  @Override
  public Unit invoke(ImageAttr $this$invoke) {
    $this$invoke.size(14.0F, 14.0F);
    NativeBridge2 bridge = NativeBridge2.INSTANCE;
    String avatarKey = PlayerCommentView.getState(parent.parent.parent.parent.this$0).getCommentModel().badgeId;
    int avatarType = PlayerCommentView.getState(parent.parent.parent.parent.this$0).getCommentModel().badgeLv;
    PlayerCommentState state = PlayerCommentView.getState(parent.parent.parent.parent.this$0);
    // For example, picVer "3" gives idx 3, while "" or "v3" gives 0; a digit string too large for
    // an int makes parseInt throw NumberFormatException.
    int idx;
    // picVer is parsed as the index only when it is all digits, and 0 is used otherwise.
    if (((String) state.picVer.getValue(state, PlayerCommentState.delegatedProperties[1])).matches("\\d+")) {
      PlayerCommentState indexState = PlayerCommentView.getState(parent.parent.parent.parent.this$0);
      idx = Integer.parseInt((String) indexState.picVer.getValue(indexState, PlayerCommentState.delegatedProperties[1]));
    } else {
      idx = 0;
    }
    // State is fetched anew for each field, so the URL reflects the values current when this
    // binder runs.
    $this$invoke.src(bridge.getBadgeIconUrl(avatarKey, avatarType, idx));
    return Unit.INSTANCE;
  }
}
