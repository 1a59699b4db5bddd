/*
 * Applies BackgroundStyle to the div it receives, so that div becomes the full-cover tinted layer.
 * It keeps no state and is used through its shared instance.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.DivView;

public final class BackgroundStyleBuilder extends Lambda implements Function1 {
  public static final BackgroundStyleBuilder INSTANCE = new BackgroundStyleBuilder();

  public BackgroundStyleBuilder() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    // The value is cast to DivView but held as ViewNode, the type whose attr call takes the style
    // lambda.
    ViewNode view = (DivView) obj;
    if (view != null) {
      view.attr(BackgroundStyle.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
