package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Page for battle events. Its view model is always a SettlementViewModel, which j creates.
 */
public final class BattleEventFragment extends BaseEventPager {
  /**
   * The cast holds only because j returns a SettlementViewModel.
   */
  public static final SettlementViewModel getBattleEvent(BattleEventFragment fragment) {
    return (SettlementViewModel) fragment.n();
  }

  // Dimmed colour while there is no settlement data yet.
  public static final s.b.a.a.a.l getEventColor(BattleEventFragment fragment) {
    if (StringsKt.isBlank(((SettlementViewModel) fragment.n()).getSettlementData2().name)) {
      return new s.b.a.a.a.l(4291022558L, 0.3f);
    }
    return new s.b.a.a.a.l(4291022558L);
  }

  @Override
  public Function1<s.b.a.a.a.c0<?, ?>, Unit> J() {
    return new TeamPanelBuilder();
  }

  /**
   * Root content builder. It adds one TeamBlockBuilder to the container it is given.
   */
  public static final class TeamPanelBuilder extends Lambda implements Function1 {
    public TeamPanelBuilder() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      s.b.a.a.a.c0 c0Var = (s.b.a.a.a.c0) obj;
      if (c0Var == null) {
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
      }
      s.b.a.a.a.i.k(c0Var, new TeamBlockBuilder(this));
      return Unit.INSTANCE;
    }
  }

  @Override
  public s.b.a.a.a.g j() {
    return new SettlementViewModel();
  }

  @Override
  public s.b.a.a.a.g0.c k() {
    return new s.b.a.a.a.o();
  }

  @Override
  public void a(s.b.a.a.i.b.a.c data) {
    if (data == null) {
      Intrinsics.throwParameterIsNullException("data");
      throw null;
    }
  }

  @Override
  public void K() {
    super.K();
  }

  /**
   * Returns "-" instead of the given text while the settlement name is blank.
   */
  public static final String getActorLabel(BattleEventFragment fragment, String str) {
    return StringsKt.isBlank(((SettlementViewModel) fragment.n()).getSettlementData2().name) ? "-" : str;
  }
}
