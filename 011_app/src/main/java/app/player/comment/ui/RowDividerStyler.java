/*
 * Styles a row-direction divider 0.5 high, with margins of 27.5, 2, 0 and 2 in the order the
 * margin call takes them. It is stateless, so one INSTANCE is shared.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;
import app.flex.callback.FlexDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class RowDividerStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final RowDividerStyler INSTANCE = new RowDividerStyler();

  public RowDividerStyler() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr $this$invoke) {
    $this$invoke.margin(27.5F, 2.0F, 0.0F, 2.0F);
    $this$invoke.height(0.5F);
    $this$invoke.flexDirection(FlexDirection.ROW);
    return Unit.INSTANCE;
  }
}
