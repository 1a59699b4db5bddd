package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless title row style: 12 through g, 26 through b, centred, children laid out in a row.
 */
public final class TitleRowStyle extends Lambda implements Function1<s.b.a.a.m.i, Unit> {
  public static final TitleRowStyle INSTANCE = new TitleRowStyle();

  public TitleRowStyle() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.i iVar) {
    if (iVar != null) {
      iVar.g(12.0f);
      iVar.b(26.0f);
      iVar.a(s.b.a.a.f.c.CENTER);
      iVar.a(s.b.a.a.f.b.ROW);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
