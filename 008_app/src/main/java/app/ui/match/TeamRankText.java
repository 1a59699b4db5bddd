/*
 * Renders a single line of size 12 text holding the team item's guestData. The value is taken from
 * the TeamDataPageState of the settlement route, reached five owner links up.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class TeamRankText extends Lambda implements Function1 {
  public final TeamStatusBuilder owner;

  public TeamRankText(TeamStatusBuilder teamStatusBuilder) {
    super(1);
    this.owner = teamStatusBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    TextAttr textAttr = (TextAttr) obj;
    if (textAttr != null) {
      textAttr.color(new Color(4294297702L));
      textAttr.fontSize(12.0f);
      // Limits the text to one line, however long guestData is.
      textAttr.lines(1);
      // The text starts as an empty string. A missing state, a missing team item or null guestData
      // therefore all show empty text instead of failing.
      String guestData = "";
      TeamDataPageState state = SettlementRoute.getViewModel(this.owner.owner.owner.owner.owner.outer);
      if (state != null) {
        TeamData teamItem = state.getTeamItem();
        if (teamItem != null && teamItem.guestData != null) {
          guestData = teamItem.guestData;
        }
      }
      textAttr.text(guestData);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
