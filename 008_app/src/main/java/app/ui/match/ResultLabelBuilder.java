package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the result label: centred, 83 through j, size 12, showing the text of the current match
 * score record.
 */
public final class ResultLabelBuilder extends Lambda implements Function1<s.b.a.a.m.q0, Unit> {
  public final RoundInfoBuilder owner;

  public ResultLabelBuilder(RoundInfoBuilder roundInfoBuilder) {
    super(1);
    this.owner = roundInfoBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.q0 q0Var) {
    if (q0Var != null) {
      q0Var.a(s.b.a.a.f.a.CENTER);
      q0Var.q();
      q0Var.j(83.0f);
      q0Var.k(12.0f);
      q0Var.b(s.b.a.a.a.l.e.b());
      MatchScoreView matchScoreView =
          MatchPage2.getMatchScoreView(this.owner.owner.owner.owner.outer);
      ScoreRecord scoreRecord;
      String str;
      // When the score view, the record or its text is missing, the label shows an empty string
      // instead of failing.
      if (matchScoreView == null || (scoreRecord = matchScoreView.getMatchScoreData3()) == null
          || (str = scoreRecord.text) == null) {
        str = "";
      }
      q0Var.b(str);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
