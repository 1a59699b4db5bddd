/*
 * Stateless attribute lambda, shared through INSTANCE, that passes a Div's attributes to
 * LazyUtil.applyGradientTag with the fixed values 120.0f and 4291007296L.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivAttr;

public final class BannerStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
  public static final BannerStyle INSTANCE = new BannerStyle();

  public BannerStyle() {
    super(1);
  }

  @Override
  public Unit invoke(DivAttr receiver) {
    if (receiver != null) {
      LazyUtil.applyGradientTag(receiver, 120.0f, 4291007296L);
      return Unit.INSTANCE;
    }
    // checkNotNullParameter throws for the null receiver, so the throw below is not reached.
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
