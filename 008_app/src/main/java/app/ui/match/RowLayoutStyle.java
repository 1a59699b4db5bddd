/*
 * Lays out a div as a horizontal row 12 high, with a 2.5 top margin and children centered on the
 * cross axis. It is the row counterpart of ColumnLayoutStyle and uses one shared stateless
 * instance.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowLayoutStyle extends Lambda implements Function1 {
  public static final RowLayoutStyle INSTANCE = new RowLayoutStyle();

  public RowLayoutStyle() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    DivAttr attr = (DivAttr) obj;
    if (attr != null) {
      attr.marginTop(2.5f);
      attr.flexDirection(FlexDirection.ROW);
      attr.alignItems(Align.CENTER);
      attr.height(12.0f);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
