package app.ui.match;

import app.common.widget.TextLabelView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures a text label by attaching a MatchDateText2 that holds this cell, so the nested
 * builder can reach the owning page through the owner chain.
 */
public final class HotScoreCell extends Lambda implements Function1 {
  public final HotspotBlockBuilder owner;

  public HotScoreCell(HotspotBlockBuilder hotspotBlockBuilder) {
    super(1);
    this.owner = hotspotBlockBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.a.r view = (TextLabelView) obj;
    if (view != null) {
      view.b(new MatchDateText2(this));
      return Unit.INSTANCE;
    }
    // A null receiver is rejected; the helper throws before the unreachable throw.
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
