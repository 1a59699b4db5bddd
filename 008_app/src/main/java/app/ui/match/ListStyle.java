/*
 * Stateless DivView builder, shared through INSTANCE, whose only step applies DividerBinder to the
 * view's attributes.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ListStyle extends Lambda<Unit> implements Function1<DivView, Unit> {
  public static final ListStyle INSTANCE = new ListStyle();

  public ListStyle() {
    super(1);
  }

  @Override
  public Unit invoke(DivView kVar) {
    if (kVar != null) {
      kVar.attr(DividerBinder.INSTANCE);
      return Unit.INSTANCE;
    }
    // checkNotNullParameter throws for null, so the throw after it is not reached.
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
