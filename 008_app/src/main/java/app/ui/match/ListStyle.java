package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless list style, shared through INSTANCE. It only installs DividerBinder on the receiver.
 */
public final class ListStyle extends Lambda implements Function1<s.b.a.a.m.k, Unit> {
  public static final ListStyle INSTANCE = new ListStyle();

  public ListStyle() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.k kVar) {
    if (kVar != null) {
      kVar.b(DividerBinder.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
