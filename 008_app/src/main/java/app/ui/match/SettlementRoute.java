/*
 * A pager whose attribute object is a TeamDataPageState, returned through the static getViewModel
 * cast. Its body is a ChangeOwner lambda that adds one DivView built by SettlementPageBuilder.
 * That builder reaches back to this page through ChangeOwner.outer. handleEvent only checks its
 * data for null, and created defers to BaseEventPager.
 */
package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;

/**
 * 父类：BaseEventPager<br></br>
 * 功能：结算内容页面<br></br>
 * 核心逻辑：<br></br>
 * 使用 TeamDataPageState 作为页面状态并构建结算内容
 */
public final class SettlementRoute extends BaseEventPager {

  public static final TeamDataPageState getViewModel(SettlementRoute page) {
    return ((TeamDataPageState) page.getAttr());
  }

  @Override
  public ViewBase createAttr() {
    return (new TeamDataPageState());
  }

  @Override
  public Function1<ViewContainer<?, ?>, Unit> body() {
    return new ChangeOwner(this);
  }

  /**
   * Body lambda run with the page container as receiver; it holds the pager so nested builders can
   * read its state.
   */
  public static final class ChangeOwner extends Lambda implements Function1 {
    public final SettlementRoute outer;

    public ChangeOwner(SettlementRoute outer) {
      super(1);
      this.outer = outer;
    }

    @Override
    public Object invoke(Object obj) {
      ViewContainer page = (ViewContainer) obj;
      if (page == null) {
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
      } else {
        page.addChild(new DivView(), new SettlementPageBuilder(this));
        return Unit.INSTANCE;
      }
    }
  }

  @Override
  public void handleEvent(JSONObject data) {
    // JSON event data must be non-null; a non-null object passes without any further handling.
    if (data == null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }
  }

  @Override
  public ClickEventNode createEvent() {
    return (new ComposeEvent());
  }

  @Override
  public void created() {
    super.created();
  }
}
