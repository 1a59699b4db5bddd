/*
 * Fills a conditional branch with one child div that ButtonStyleBuilder configures. The
 * ConditionView decides whether the branch shows, and this lambda only supplies its content.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.DivView;

public final class BlastSettingsBuilder extends Lambda implements Function1 {
  public static final BlastSettingsBuilder INSTANCE = new BlastSettingsBuilder();

  public BlastSettingsBuilder() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    ConditionView conditionView = (ConditionView) obj;
    if (conditionView != null) {
      // A new DivView is created on every call, so each time the branch is built it gets its own
      // child rather than a shared one.
      conditionView.addChild(new DivView(), ButtonStyleBuilder.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
