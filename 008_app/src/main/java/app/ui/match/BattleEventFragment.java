/*
 * Event page whose body() returns a TeamPanelBuilder that adds one Div filled by TeamBlockBuilder.
 * The static helpers read the settlement name from the page's view model, and while that name is
 * blank they switch to a dimmed colour or a "-" label.
 */
package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;

/**
 * Page for battle events. Its view model is always a SettlementViewModel, which createAttr creates.
 */
public final class BattleEventFragment extends BaseEventPager {
  /**
   * The cast holds only because createAttr returns a SettlementViewModel.
   */
  public static final SettlementViewModel getViewModel(BattleEventFragment fragment) {
    return (SettlementViewModel) fragment.getAttr();
  }

  // Dimmed colour while there is no settlement data yet.
  public static final Color getEventColor(BattleEventFragment fragment) {
    // isBlank is true for an empty or whitespace-only name; the dimmed Color uses the same value
    // with 0.3 as its second argument.
    if (StringsKt.isBlank(((SettlementViewModel) fragment.getAttr()).getSettlementData().name)) {
      return new Color(4291022558L, 0.3f);
    }
    return new Color(4291022558L);
  }

  @Override
  public Function1<ViewContainer<?, ?>, Unit> body() {
    // A new builder on each call, holding this page so the nested builders can reach it through
    // outer.
    return new TeamPanelBuilder(this);
  }

  /**
   * Uses raw Lambda and Function1 types, so invoke takes Object and casts it to ViewContainer.
   */
  public static final class TeamPanelBuilder extends Lambda implements Function1 {
    public final BattleEventFragment outer;

    public TeamPanelBuilder(BattleEventFragment outer) {
      super(1);
      this.outer = outer;
    }

    @Override
    public Object invoke(Object obj) {
      ViewContainer receiver = (ViewContainer) obj;
      if (receiver == null) {
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
      }
      // The single DivView child is configured by TeamBlockBuilder, which gets this builder as its
      // owner.
      receiver.addChild(new DivView(), new TeamBlockBuilder(this));
      return Unit.INSTANCE;
    }
  }

  @Override
  public ViewBase createAttr() {
    return new SettlementViewModel();
  }

  @Override
  public ClickEventNode createEvent() {
    return new ComposeEvent();
  }

  @Override
  public void handleEvent(JSONObject data) {
    // Only null is rejected; no field of data is read.
    if (data == null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }
  }

  @Override
  public void created() {
    super.created();
  }

  /**
   * Example: with a settlement name of "  " it returns "-"; with "Blue" it returns text unchanged.
   */
  public static final String getActorLabel(BattleEventFragment fragment, String text) {
    return StringsKt.isBlank(((SettlementViewModel) fragment.getAttr()).getSettlementData().name) ? "-" : text;
  }
}
