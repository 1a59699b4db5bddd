/*
 * Turns a div into a full-cover overlay. It takes the div out of normal flow, pins all four edges
 * at 0 and sets a background color at 0.03 alpha. The lambda holds no state, so one shared
 * instance serves every use.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class BackgroundStyle extends Lambda implements Function1 {
  public static final BackgroundStyle INSTANCE = new BackgroundStyle();

  public BackgroundStyle() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    DivAttr attr = (DivAttr) obj;
    if (attr != null) {
      attr.positionAbsolute();
      attr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
      attr.backgroundColor(new Color(16777215L, 0.03f));
      return Unit.INSTANCE;
    }
    // A null receiver makes checkNotNullParameter throw, so the throw on the next line is never
    // reached.
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
