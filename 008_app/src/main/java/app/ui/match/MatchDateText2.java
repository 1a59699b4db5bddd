/*
 * Styles a text as bold, size 9 and 50 wide, and fills it with the player's kills, deaths and
 * assists from the settlement page. Its color comes from SettlementPage2.getSettledColor. The page
 * is reached through HotScoreCell's owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class MatchDateText2 extends Lambda implements Function1 {
  public final HotScoreCell outer;

  public MatchDateText2(HotScoreCell hotScoreCell) {
    super(1);
    this.outer = hotScoreCell;
  }

  @Override
  public Object invoke(Object obj) {
    TextAttr textAttr = (TextAttr) obj;
    if (textAttr != null) {
      textAttr.width(50.0f);
      textAttr.fontWeightBold();
      textAttr.fontSize(9.0f);
      textAttr.color(SettlementPage2.getSettledColor(this.outer.owner.owner.outer));
      SettlementPage2 page = this.outer.owner.owner.outer;
      // The cast to SettlementViewModel holds only if the page's attr object is of that type.
      PlayerStats settlementData = ((SettlementViewModel) page.getAttr()).getSettlementData();
      // The three counts are joined with slashes: 5 kills, 2 deaths and 7 assists give "5/2/7".
      // dashIfSettled then decides, from the page, what text is shown for that string.
      textAttr.text(SettlementPage2.dashIfSettled(page, settlementData.kills + "/" + settlementData.deaths + "/" + settlementData.assists));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
