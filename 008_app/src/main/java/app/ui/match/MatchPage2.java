package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Page whose state is a MatchScoreView and whose body is built by ContentBuilder.
 */
public final class MatchPage2 extends BaseEventPager {
  public static final MatchScoreView getMatchScoreView(MatchPage2 page) {
    // The cast holds because createState returns a MatchScoreView.
    return (MatchScoreView) page.n();
  }

  /** Builds the page body inside the given container. */
  public static final class ContentBuilder extends Lambda implements Function1 {
    public ContentBuilder() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      s.b.a.a.a.c0 container = (s.b.a.a.a.c0) obj;
      if (container != null) {
        s.b.a.a.a.i.k(container, new MatchPageContent(this));
        return Unit.INSTANCE;
      }
      Intrinsics.throwParameterIsNullException("receiver$0");
      throw null;
    }
  }

  @Override
  public Function1<s.b.a.a.a.c0<?, ?>, Unit> createBindingAction() {
    return new ContentBuilder();
  }

  @Override
  public s.b.a.a.a.g0.c createRenderer() {
    return new s.b.a.a.a.o();
  }

  @Override
  public s.b.a.a.a.g createState() {
    return new MatchScoreView();
  }

  @Override
  public void handleEvent(s.b.a.a.i.b.a.c data) {
    if (data != null) {
      return;
    }
    Intrinsics.throwParameterIsNullException("data");
    throw null;
  }

  /**
   * Adds nothing to the base reset.
   */
  @Override
  public void onReset() {
    super.onReset();
  }
}
