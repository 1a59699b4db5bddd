/*
 * Sets up a bold text view by handing it a MatchDateText2 attribute lambda built around this
 * instance. Through it, the text setup can reach the HotspotBlockBuilder owner and, further out,
 * the settlement page.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import app.text.BoldTextFactory;

public final class HotScoreCell extends Lambda implements Function1 {
  public final HotspotBlockBuilder owner;

  public HotScoreCell(HotspotBlockBuilder hotspotBlockBuilder) {
    super(1);
    this.owner = hotspotBlockBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    ViewNode view = (BoldTextFactory) obj;
    if (view != null) {
      view.attr(new MatchDateText2(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
