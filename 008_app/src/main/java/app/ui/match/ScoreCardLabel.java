/*
 * Stateless text style, shared through INSTANCE, that places the fixed label "本场数据" at an absolute
 * position in a 58 by 17 box, bold and in font size 13.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreCardLabel extends Lambda<Unit> implements Function1<TextAttr, Unit> {
  public static final ScoreCardLabel INSTANCE = new ScoreCardLabel();

  public ScoreCardLabel() {
    super(1);
  }

  @Override
  public Unit invoke(TextAttr receiver) {
    if (receiver != null) {
      // With absolute positioning, the top of 16.5 and left of 280 set below are offsets from the
      // parent rather than positions in the flow.
      receiver.positionAbsolute();
      receiver.fontSize(13.0f);
      receiver.text("本场数据");
      receiver.color(new Color(16777215L, 0.7f));
      receiver.top(16.5f);
      receiver.left(280.0f);
      receiver.size(58.0f, 17.0f);
      receiver.fontWeightBold();
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
