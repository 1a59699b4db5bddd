package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the match-date text: sets size and font values, then assigns text twice; the second
 * value, settlement style fields joined with slashes, is the one left in place.
 */
public final class MatchDateText2 extends Lambda implements Function1 {
  public final HotScoreCell outer;

  public MatchDateText2(HotScoreCell hotScoreCell) {
    super(1);
    this.outer = hotScoreCell;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.q0 textAttr = (s.b.a.a.m.q0) obj;
    if (textAttr != null) {
      textAttr.j(50.0f);
      textAttr.o();
      textAttr.k(9.0f);
      textAttr.b(SettlementPage2.getMatchDate(this.outer.owner.owner.owner));
      SettlementPage2 page = this.outer.owner.owner.owner;
      StyleConfig styleConfig = ((SettlementViewModel) page.n()).getSettlementData2();
      textAttr.b(SettlementPage2.dashIfSettled(page, styleConfig.colorId + "/" + styleConfig.sizeId + "/" + styleConfig.weight));
      return Unit.INSTANCE;
    }
    // Reached only when the receiver is null; the helper throws, so the following throw never
    // runs.
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
