/*
 * Builds the match score page. createAttr supplies a MatchScoreView as the page's attributes and
 * createEvent supplies a ComposeEvent. body returns a ContentBuilder, which adds one div filled by
 * MatchPageContent. getMatchScoreView is the typed accessor for the attribute object. handleEvent
 * accepts non-null JSON data and does nothing with it.
 */
package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;

public final class MatchPage2 extends BaseEventPager {
  public static final MatchScoreView getMatchScoreView(MatchPage2 page) {
    // The cast holds because createAttr returns a MatchScoreView.
    return (MatchScoreView) page.getAttr();
  }

  /** Builds the page body inside the given container. */
  public static final class ContentBuilder extends Lambda implements Function1 {
    /**
     * The page this builder belongs to. MatchPageContent receives the builder and reaches the page
     * through this field.
     */
    public final MatchPage2 outer;

    public ContentBuilder(MatchPage2 outer) {
      super(1);
      this.outer = outer;
    }

    @Override
    public Object invoke(Object obj) {
      ViewContainer container = (ViewContainer) obj;
      if (container != null) {
        container.addChild(new DivView(), new MatchPageContent(this));
        return Unit.INSTANCE;
      }
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
  }

  /**
   * Each call returns a new ContentBuilder tied to this page.
   */
  @Override
  public Function1<ViewContainer<?, ?>, Unit> body() {
    return new ContentBuilder(this);
  }

  @Override
  public ClickEventNode createEvent() {
    return new ComposeEvent();
  }

  @Override
  public ViewBase createAttr() {
    return new MatchScoreView();
  }

  /**
   * Non-null data returns at once with no effect. Null data makes checkNotNullParameter throw.
   */
  @Override
  public void handleEvent(JSONObject data) {
    if (data != null) {
      return;
    }
    Intrinsics.checkNotNullParameter(null, "data");
    throw null;
  }

  /**
   * This only delegates to BaseEventPager, because the page keeps no reset state of its own.
   */
  @Override
  public void onReset() {
    super.onReset();
  }
}
