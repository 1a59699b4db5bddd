package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless builder that applies BackgroundStyle to the view.
 */
public final class BackgroundStyleBuilder extends Lambda implements Function1 {
  public static final BackgroundStyleBuilder INSTANCE = new BackgroundStyleBuilder();

  public BackgroundStyleBuilder() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.a.r view = (s.b.a.a.m.k) obj;
    if (view != null) {
      view.b(BackgroundStyle.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
