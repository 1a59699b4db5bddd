/*
 * Shared attribute lambda for a Div; the singleton holds no fields, so one INSTANCE can serve
 * every title row.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Stateless title row style: 12 through marginRight, 26 through height, centred, children laid out in a row.
 */
public final class TitleRowStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final TitleRowStyle INSTANCE = new TitleRowStyle();

  public TitleRowStyle() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr receiver) {
    if (receiver != null) {
      receiver.marginRight(12.0f);
      receiver.height(26.0f);
      // justifyContent centres children along the main axis, which the row direction set next
      // makes horizontal.
      receiver.justifyContent(Justify.CENTER);
      receiver.flexDirection(FlexDirection.ROW);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
