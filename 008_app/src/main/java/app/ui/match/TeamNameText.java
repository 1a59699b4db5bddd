/*
 * Fills a text with a size 8 font, a color at 0.5 alpha, and the dataInstruction string of the
 * team data page state. That state is fetched from the RuleChartFragment four owner links up.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class TeamNameText extends Lambda implements Function1 {
  public final SectionBuilder owner;

  public TeamNameText(SectionBuilder owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object obj) {
    TextAttr textAttr = (TextAttr) obj;
    if (textAttr != null) {
      textAttr.fontSize(8.0f);
      textAttr.color(new Color(16777215L, 0.5f));
      TeamDataPageState state = RuleChartFragment.access$getContent$p(this.owner.host.host.owner.outer);
      // Index 2 of TeamDataPageState.properties is the reference passed with
      // dataInstruction$delegate. The value it returns is cast to String.
      textAttr.text((String) state.dataInstruction$delegate.getValue(state, TeamDataPageState.properties[2]));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
