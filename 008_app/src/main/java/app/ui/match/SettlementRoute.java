package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：BaseEventPager<br></br>
 * 功能：结算内容页面<br></br>
 * 核心逻辑：<br></br>
 * 使用 TeamDataPageState 作为页面状态并构建结算内容
 */
public final class SettlementRoute extends BaseEventPager {

  public static final TeamDataPageState getViewModel(SettlementRoute $this) {
    return ((TeamDataPageState) $this.n());
  }

  @Override
  public s.b.a.a.a.g j() {
    // The state made here must be a TeamDataPageState, because getViewModel casts to that type.
    return (new TeamDataPageState());
  }

  @Override
  public Function1<s.b.a.a.a.c0<?, ?>, Unit> J() {
    return (new ChangeOwner());
  }

  final class ChangeOwner extends Lambda implements Function1 {
    public ChangeOwner() {
      super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
      s.b.a.a.a.c0 page = (s.b.a.a.a.c0) receiver$0;
      if (page == null) {
        t.p.c.j.a("receiver$0");
        throw null;
      } else {
        // The settlement page builder takes this lambda as its owner, so nested builders can reach
        // the route.
        s.b.a.a.a.i.k(page, new SettlementPageBuilder(this));
        return Unit.INSTANCE;
      }
    }
  }

  @Override
  public void handleEvent(s.b.a.a.i.b.a.c data) {
    if (data == null) {
      t.p.c.j.a("data");
      throw null;
    }
  }

  @Override
  public s.b.a.a.a.g0.c k() {
    return (new s.b.a.a.a.o());
  }

  @Override
  public void K() {
    super.K();
  }
}
