package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Stateless row style, shared through INSTANCE. It sets 5.5 through marginRight and lays children out in a
 * row.
 */
public final class ChartRowLayout2 extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final ChartRowLayout2 INSTANCE = new ChartRowLayout2();

  public ChartRowLayout2() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr receiver) {
    if (receiver != null) {
      // The value 5.5 is applied before the row direction is set.
      receiver.marginRight(5.5f);
      receiver.flexDirection(FlexDirection.ROW);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
