/*
 * Sets up a text in font size 9 with a fixed Color, whose text is the eventTime of the record four
 * owner links up, turned into a String.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class TeamNameLabel extends Lambda<Unit> implements Function1<TextAttr, Unit> {
  public final ScoreListBuilder owner;

  public TeamNameLabel(ScoreListBuilder scoreListBuilder) {
    super(1);
    this.owner = scoreListBuilder;
  }

  @Override
  public Unit invoke(TextAttr q0Var) {
    if (q0Var != null) {
      q0Var.fontSize(9.0f);
      q0Var.color(new Color(4288062131L));
      // String.valueOf prints the value as is, with no formatting applied here.
      q0Var.text(String.valueOf(this.owner.owner.owner.owner.record.eventTime));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
