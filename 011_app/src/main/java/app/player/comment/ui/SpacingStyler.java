/*
 * Styles a div to take flex 1 of the free space and leave a bottom margin of 28. It holds no
 * state, so the single INSTANCE is shared.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class SpacingStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final SpacingStyler INSTANCE = new SpacingStyler();

  public SpacingStyler() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr $this$invoke) {
    $this$invoke.flex(1.0F);
    $this$invoke.marginBottom(28.0F);
    return Unit.INSTANCE;
  }
}
