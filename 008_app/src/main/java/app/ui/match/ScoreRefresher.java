/*
 * Scrolls the panel's scroller toward its right end, using an x offset of width2 minus 294.5.
 */
package app.ui.match;

import app.scroll.ScrollViewRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewRef;
import com.tencent.kuikly.core.views.ScrollerView;

public final class ScoreRefresher extends Lambda<Unit> implements Function0<Unit> {
  public final MatchPanelView owner;

  public ScoreRefresher(MatchPanelView matchPanelView) {
    super(0);
    this.owner = matchPanelView;
  }

  @Override
  public Unit invoke() {
    ScrollViewRenderer renderer;
    ViewRef<ScrollViewRenderer> d0Var = this.owner.binding;
    // Does nothing while the ref is unset or holds no renderer.
    if (!(d0Var == null || (renderer = d0Var.a()) == null)) {
      // Example: a width2 of 400 scrolls to x 105.5, y 0, with true passed as the third argument.
      ScrollerView.a(renderer, this.owner.getWidth2() - 294.5f, 0.0f, true, null, 8, null);
    }
    return Unit.INSTANCE;
  }
}
