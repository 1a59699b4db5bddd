package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless style: horizontal row with items centred, a 2.5 value and a 12 value.
 */
public final class RowLayoutStyle extends Lambda implements Function1 {
  public static final RowLayoutStyle INSTANCE = new RowLayoutStyle();

  public RowLayoutStyle() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
    if (attr != null) {
      attr.d(2.5f);
      attr.a(s.b.a.a.f.b.ROW);
      attr.b(s.b.a.a.f.a.CENTER);
      attr.b(12.0f);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
