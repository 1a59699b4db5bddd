package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Team-name text: 8-size white at half alpha, with its string read from the third delegated
 * property of the rule settings.
 */
public final class TeamNameText extends Lambda implements Function1 {
  public final TeamNameBlock owner;

  public TeamNameText(TeamNameBlock teamNameBlock) {
    super(1);
    this.owner = teamNameBlock;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.q0 textAttr = (s.b.a.a.m.q0) obj;
    if (textAttr != null) {
      textAttr.k(8.0f);
      textAttr.b(new s.b.a.a.a.l(16777215L, 0.5f));
      TeamDataPageState state = RuleChartFragment.getRuleSettings(this.owner.owner.owner.owner.owner);
      // Index 2 must match the property order declared in TeamDataPageState; the cast fails if
      // that property is not a String.
      textAttr.b((String) state.dataInstruction.getValue(state, TeamDataPageState.properties[2]));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
