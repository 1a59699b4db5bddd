/*
 * Lays out a div as a vertical column 29 wide with a 0.5 bottom margin, so its children stack top
 * to bottom. ScoreRecordItemBuilder applies it to each record item through the shared stateless
 * instance.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnLayoutStyle extends Lambda implements Function1 {
  public static final ColumnLayoutStyle INSTANCE = new ColumnLayoutStyle();

  public ColumnLayoutStyle() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    DivAttr attr = (DivAttr) obj;
    if (attr != null) {
      attr.marginBottom(0.5f);
      attr.flexDirection(FlexDirection.COLUMN);
      attr.width(29.0f);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
