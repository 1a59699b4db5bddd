package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless banner style, shared through INSTANCE. It applies 120 and a fixed colour value through
 * the shared helper.
 */
public final class BannerStyle extends Lambda implements Function1<s.b.a.a.m.i, Unit> {
  public static final BannerStyle INSTANCE = new BannerStyle();

  public BannerStyle() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.i iVar) {
    if (iVar != null) {
      s.b.a.a.a.i.a(iVar, 120.0f, 4291007296L);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
