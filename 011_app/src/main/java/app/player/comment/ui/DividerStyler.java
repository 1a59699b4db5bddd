/*
 * Styles a divider with a fixed width of 3.5 and a background colour at 0.36 alpha; height is not
 * set here. It is stateless, so one INSTANCE is shared.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class DividerStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final DividerStyler INSTANCE = new DividerStyler();

  public DividerStyler() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr $this$invoke) {
    $this$invoke.backgroundColor(new Color(16777215L, 0.36F));
    $this$invoke.width(3.5F);
    return Unit.INSTANCE;
  }
}
