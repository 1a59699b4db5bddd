/*
 * Sets up a centred text 83 wide, in font size 12 and the default colour. Its text comes from the
 * third score record of the match score view on the MatchPage2 reached through the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ResultLabelBuilder extends Lambda<Unit> implements Function1<TextAttr, Unit> {
  public final TableHeaderBuilder owner;

  public ResultLabelBuilder(TableHeaderBuilder roundInfoBuilder) {
    super(1);
    this.owner = roundInfoBuilder;
  }

  @Override
  public Unit invoke(TextAttr q0Var) {
    if (q0Var != null) {
      q0Var.alignSelf(Align.CENTER);
      q0Var.q();
      q0Var.width(83.0f);
      q0Var.fontSize(12.0f);
      q0Var.color(Color.Companion.defaultColor());
      MatchScoreView matchScoreView =
          MatchPage2.getMatchScoreView(this.owner.owner.owner.owner.outer);
      ScoreRecord scoreRecord;
      String str;
      // A null anywhere along the way, whether the view, the record or its text, leaves the text
      // empty instead of failing.
      if (matchScoreView == null || (scoreRecord = matchScoreView.getMatchScoreData3()) == null
          || (str = scoreRecord.text) == null) {
        str = "";
      }
      q0Var.text(str);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
