/*
 * Stateless ImageView builder, shared through INSTANCE, that only applies ScoreHostBinder to the
 * image's attributes.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class SeriesStyle extends Lambda<Unit> implements Function1<ImageView, Unit> {
  public static final SeriesStyle INSTANCE = new SeriesStyle();

  public SeriesStyle() {
    super(1);
  }

  @Override
  public Unit invoke(ImageView qVar) {
    if (qVar != null) {
      qVar.attr(ScoreHostBinder.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    // Throws through checkNotNullParameter on a null image, so the next throw is not reached.
    throw null;
  }
}
