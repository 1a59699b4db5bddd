/*
 * Styles a filler div that takes flex 1 of the free space, with 1.5 margins on both sides and a
 * background colour at 0.15 alpha. It is stateless, so one INSTANCE is shared.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class ShadowStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final ShadowStyler INSTANCE = new ShadowStyler();

  public ShadowStyler() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr $this$invoke) {
    $this$invoke.flex(1.0F);
    $this$invoke.marginLeft(1.5F);
    $this$invoke.marginRight(1.5F);
    $this$invoke.backgroundColor(new Color(16777215L, 0.15F));
    return Unit.INSTANCE;
  }
}
