package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless mask image: fixed 41.5 by 162 size at the given offsets, loaded from the
 * hot-score mask asset.
 */
public final class HotScoreMask2 extends Lambda implements Function1 {
  public static final HotScoreMask2 INSTANCE = new HotScoreMask2();

  public HotScoreMask2() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.n imageAttr = (s.b.a.a.m.n) obj;
    if (imageAttr != null) {
      imageAttr.l();
      imageAttr.i(0.0f);
      imageAttr.c(30.0f);
      imageAttr.a(41.5f, 162.0f);
      // The trailing false, 2, null is the default-argument form; 2 marks the third parameter as
      // omitted.
      s.b.a.a.a.i.a(imageAttr, s.b.a.a.a.f0.e.c.b("tmes_hot_score_mask_start.png"), false, 2, null);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
