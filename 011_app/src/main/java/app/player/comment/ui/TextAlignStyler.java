/*
 * Styles the title text in the input area and fills it with the player's nickname from the
 * RatingCommentStore.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;
import kotlin.Unit;


public final class TextAlignStyler extends Lambda<Unit> implements Function1<TextAttr, Unit> {
  public final CommentInputBuilder parent;

  public TextAlignStyler(CommentInputBuilder inputBuilder) {
    super(1);
    parent = inputBuilder;
  }

  /**
   * Centred text: the player's nickname, read when this styler runs.
   */
  @Override
  public Unit invoke(TextAttr $this$invoke) {
    $this$invoke.marginTop(10.0F);
    $this$invoke.fontSize(12.0F);
    $this$invoke.fontWeightBold();
    $this$invoke.color(Color.Companion.defaultColor());
    // Alignment is set as a raw textAlign prop, not through a typed setter.
    $this$invoke.setProp("textAlign", "center");
    // Six parent links lead from CommentInputBuilder through TitleRowBuilder and InputAreaBuilder
    // up to the store that owns the player model.
    $this$invoke.text(RatingCommentStore.access$getPlayerModel$p(parent.parent.parent.parent.parent.parent.this$0).nickname);
    return Unit.INSTANCE;
  }
}
