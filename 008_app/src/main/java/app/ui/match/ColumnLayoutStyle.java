package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless style: vertical column, with values of 0.5 and 29.
 */
public final class ColumnLayoutStyle extends Lambda implements Function1 {
  public static final ColumnLayoutStyle INSTANCE = new ColumnLayoutStyle();

  public ColumnLayoutStyle() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
    if (attr != null) {
      attr.f(0.5f);
      attr.a(s.b.a.a.f.b.COLUMN);
      attr.j(29.0f);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
