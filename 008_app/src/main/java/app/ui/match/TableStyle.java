package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.ScrollerAttr;

/**
 * Stateless table style, shared through INSTANCE. It applies 364 through width, lays children out in a
 * row and turns off the two flags set through showScrollerIndicator and bouncesEnable.
 */
public final class TableStyle extends Lambda<Unit> implements Function1<ScrollerAttr, Unit> {
  public static final TableStyle INSTANCE = new TableStyle();

  public TableStyle() {
    super(1);
  }

  @Override
  public Unit invoke(ScrollerAttr receiver) {
    if (receiver != null) {
      receiver.width(364.0f);
      receiver.flexDirection(FlexDirection.ROW);
      receiver.showScrollerIndicator(false);
      receiver.bouncesEnable(false);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
