/*
 * Stateless builder, shared through INSTANCE, that lays out five chart labels from "50" to "250",
 * each as a bold text child built by ChartTextRow.
 */
package app.ui.match;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class InitScoreRows extends Lambda<Unit> implements Function1<DivView, Unit> {
  public static final InitScoreRows INSTANCE = new InitScoreRows();

  public InitScoreRows() {
    super(1);
  }

  @Override
  public Unit invoke(DivView receiver) {
    if (receiver != null) {
      receiver.attr(ChartReverseLayout.INSTANCE);
      // Labels and widths pair by index, and each row gets its index and the whole widths list;
      // for example, "50" sits at index 0, where the widths list holds 40.0f, and the other
      // entries are 15.0f.
      Iterable labels = CollectionsKt.listOf(new String[]{"50", "100", "150", "200", "250"});
      List widths = CollectionsKt.listOf(Float.valueOf(40.0f), Float.valueOf(15.0f), Float.valueOf(15.0f),
          Float.valueOf(15.0f), Float.valueOf(15.0f));
      int i = 0;
      for (Object label : labels) {
        int nextIndex = i + 1;
        // Indexed-loop guard: i can only become negative after int overflow, which five items
        // cannot reach.
        if (i >= 0) {
          receiver.addChild(new BoldTextFactory(), new ChartTextRow(i, (String) label, receiver, widths));
          i = nextIndex;
        } else {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
      }
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
